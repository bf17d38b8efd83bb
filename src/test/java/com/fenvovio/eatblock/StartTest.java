/*
 * Starts the game from the launcher and checks three things: a Cocos2dxGLSurfaceView is the first
 * child of the content view, thirdPlat is a ThirdPlatImpl, and ReCheckPay comes on time.
 */
package com.fenvovio.eatblock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.util.game.ThirdPlatImpl;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherStartsTheGameAndRechecksPayAfterThreeSeconds() throws Exception {
		GameActivity game = Game.start(Game.launcher()).get();
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(GameActivity.thirdPlat instanceof ThirdPlatImpl);

		// Idling 2900 ms and then 100 ms more puts the ReCheckPay call between 2.9 s and 3 s after
		// start.
		Game.idle(2900);
		assertFalse(Game.nativeCalls().contains("ReCheckPay()"));
		Game.idle(100);
		assertTrue(Game.nativeCalls().contains("ReCheckPay()"));
	}
}
