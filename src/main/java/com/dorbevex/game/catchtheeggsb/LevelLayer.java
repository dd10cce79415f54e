/*
 * Shows a short intro for the current day, with the day number and its egg target, then
 * cross-fades to a new game scene after two seconds. Every position is worked out from the window
 * size, so the pieces sit around the screen center.
 */
package com.dorbevex.game.catchtheeggsb;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.transitions.CrossFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

class LevelLayer extends Layer {
	public LevelLayer(){
		final WYSize s = Director.getInstance().getWindowSize();
		final float sWidth = s.width;
		final float sHeight = s.height;
		
		final Sprite day = Sprite.make(R.drawable.day);
		final AtlasLabel dayLabel = new RedNumLabel().getLabel();
		dayLabel.setText(String.format("%d", Datas.day));
		dayLabel.setAnchorPercent(0.5f, 0.5f);
		// The sprite moves left by half the label width and the label sits half the sprite width
		// right of center, so the pair is centered horizontally.
		day.setPosition(sWidth/2-dayLabel.getWidth()/2, sHeight/2+day.getHeight());
		addChild(day);
		dayLabel.setPosition(sWidth/2+day.getWidth()/2, day.getPositionY()+dayLabel.getHeight()*0.1f);
		addChild(dayLabel);
		
		final Sprite target = Sprite.make(R.drawable.target);
		final Sprite eggs = Sprite.make(R.drawable.eggs);
		final AtlasLabel targetLabel = new YellowNumLabel().getLabel();
		// targets is indexed by day minus one, so Datas.day must be between 1 and 100; on day 1
		// this shows 20.
		targetLabel.setText(String.format("%d", Days.targets[Datas.day-1]));
		targetLabel.setAnchorPercent(0.5f, 0.5f);
		target.setPosition(sWidth/2-targetLabel.getWidth()/2-eggs.getWidth()/2, sHeight/2-target.getHeight());
		addChild(target);
		targetLabel.setPosition(sWidth/2-eggs.getWidth()/2+target.getWidth()/2, target.getPositionY()+targetLabel.getHeight()*0.1f);
		addChild(targetLabel);
		eggs.setPosition(sWidth/2+targetLabel.getWidth()/2+target.getWidth()/2, target.getPositionY());
		addChild(eggs);
		
		// Calls displayGameScene once, after 2 seconds; the 0.0f fills its float parameter.
		this.scheduleOnce(new TargetSelector(this, "displayGameScene(float)", new Object[] {0.0f}), 2.0f);
	}
	
	public void displayGameScene(float arg){
		GameScene scene = new GameScene();
		scene.autoRelease(true);
		Director.getInstance().replaceScene(getTransition(scene));
	}
	
	// Cross-fade transition to the given scene
	protected TransitionScene getTransition(Scene scene) {
		// Both the new scene and this 2-second cross-fade are marked for autorelease.
		return (TransitionScene) CrossFadeTransition.make(2, scene).autoRelease();
	}
}
