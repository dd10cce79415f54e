// Stand-in for WiEngine's MenuItem (the engine can't be had here): a node whose tap invokes
// its selector.
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

public class MenuItem extends Node {
	TargetSelector selector;
}
