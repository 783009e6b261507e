package com.brinerex.viewer.camera;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * Gesture detector that records pointers 0 and 1 for subclasses' drag handling and consumes no
 * key, touch or scroll event.
 */
public class CameraControllerBase extends GestureDetector {
	/** the first pointer **/
	public Vector2 firstTouch;

	/** the second pointer **/
	public Vector2 secondTouch;

	/** the camera **/
	public final Camera camera;
	/**
	 * the translation speed of the camera, set to 0 to disable translation
	 */
	public float panSpeed = 10;
	/**
	 * the speed of pinch zooming
	 */
	public float zoomSpeed = 10;
	/** temporary variables **/
	public final Vector3 tmpAxis = new Vector3();
	public final Vector3 tmpPanRight = new Vector3();
	public final Vector3 tmpPanUp = new Vector3();


	public CameraControllerBase (Camera camera) {
		// An empty GestureAdapter makes GestureDetector's own gesture callbacks no-ops; behaviour
		// comes from the overrides here.
		super(new GestureAdapter());
		this.camera = camera;
	}

	/**
	 * Deltas are scaled by panSpeed, so 0 disables panning; deltaX 2 with panSpeed 10 gives 20.
	 */
	public final void pan (float deltaX, float deltaY) {
		// CameraController3D also uses tmpPanRight as scratch, so its value does not survive
		// between calls.
		tmpPanRight.set(camera.direction).crs(camera.up).nor().scl(-deltaX * panSpeed);
		camera.position.add(tmpPanRight);

		tmpPanUp.set(camera.up).scl(-deltaY * panSpeed);
		camera.position.add(tmpPanUp);
	}

	@Override
	public final boolean keyDown (int keycode) {
		return false;
	}

	@Override
	public final boolean keyUp (int keycode) {
		return false;
	}

	// remembers where the first two pointers went down
	@Override
	public final boolean touchDown (int screenX, int screenY, int pointer, int button) {
		// A new Vector2 replaces the stored one on each press; pointers 2 and above are ignored.
		if (pointer == 0) {
			firstTouch = new Vector2(screenX, screenY);
		} else if (pointer == 1) {
			secondTouch = new Vector2(screenX, screenY);
		}
		touchDown((float) screenX, (float) screenY, pointer, button);
		return false;
	}

	// forgets the pointer that went up
	@Override
	public final boolean touchUp (int screenX, int screenY, int pointer, int button) {
		// Once cleared, drags from this pointer fall through to the default handler again.
		if (pointer == 0) {
			firstTouch = null;
		} else if (pointer == 1) {
			secondTouch = null;
		}
		touchUp((float) screenX, (float) screenY, pointer, button);
		return false;
	}

	@Override
	public final boolean scrolled (float amountX, float amountY) {
		return false;
	}
}
