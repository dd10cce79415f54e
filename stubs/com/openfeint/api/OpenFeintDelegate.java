// Stand-in for OpenFeint's delegate (a sign-in and score service, not rebuilt here).
package com.openfeint.api;

public abstract class OpenFeintDelegate {
}
