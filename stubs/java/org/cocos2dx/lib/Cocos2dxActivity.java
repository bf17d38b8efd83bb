// Stand-in for the cocos2d-x engine's Cocos2dxActivity (the engine can't be had): it only puts
// the view that onCreateView() makes on screen.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The engine also sets the view's Cocos2dxRenderer here.
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
