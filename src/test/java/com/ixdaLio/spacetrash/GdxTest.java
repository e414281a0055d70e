/*
 * Shared base for the libGDX tests: startGdx starts the headless backend once, and helpers find
 * actors in a stage tree and fire their click listeners. The started flag is static, so the
 * backend and the mocks are set up only once in a run, even though JUnit calls startGdx for each
 * subclass. Tests then drive screens by calling click on actors found with all or button, without
 * any real input events.
 */
package com.ixdaLio.spacetrash;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;

/**
 * Starts the headless backend once, with a GL20 mock that lets batches, stages and textures be
 * made, and an 800 x 480 screen. Tests run in assets/, as the programs do.
 */
public abstract class GdxTest {
	/**
	 * Static, so the first subclass to run does the setup and every later one returns at once.
	 */
	private static boolean started;

	@BeforeClass
	public static void startGdx() {
		if (started) {
			return;
		}
		started = true;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate keeps the headless loop from rendering on its own, so frames advance
		// only when a test calls render.
		config.updatesPerSecond = -1;
		// Keeps the test preferences in their own directory.
		config.preferencesDirectory = ".prefs-test/";
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		GL20 gl = mock(GL20.class);
		// Non-zero handles make shader and program creation look successful.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Writing 1 into the status buffer reports a successful compile, and the next stub reports
		// a successful link, so building a shader program against the mock does not fail.
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl)
				.glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl)
				.glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		// Both GL handles point at the same mock, so code that uses either one gets the stubbed
		// calls.
		Gdx.gl = Gdx.gl20 = gl;
		// A spy keeps the rest of the headless graphics but fixes the size at 800 x 480 and each
		// frame's delta at a sixtieth of a second, so tests that depend on timing repeat exactly.
		Gdx.graphics = spy(Gdx.graphics);
		doReturn(800).when(Gdx.graphics).getWidth();
		doReturn(480).when(Gdx.graphics).getHeight();
		doReturn(1 / 60f).when(Gdx.graphics).getDeltaTime();
	}

	/** Clicks an actor as a tap on it would: every ClickListener it holds gets clicked(). */
	protected static void click(Actor actor) {
		// The event targets the actor itself, as a tap on it would, and clicked gets the local
		// point 0, 0.
		InputEvent event = new InputEvent();
		event.setTarget(actor);
		event.setListenerActor(actor);
		// Only ClickListeners are called, and they are called directly, so there is no hit test
		// and no check that the actor is visible or touchable.
		for (EventListener l : actor.getListeners()) {
			if (l instanceof ClickListener) {
				((ClickListener) l).clicked(event, 0, 0);
			}
		}
	}

	/** Every actor of the type under the group, at any depth. */
	protected static <T extends Actor> List<T> all(Group group, Class<T> type) {
		// Depth-first and in pre-order: a child is added before its own children, so list indexes
		// follow the order of the stage.
		List<T> found = new ArrayList<T>();
		for (Actor a : group.getChildren()) {
			if (type.isInstance(a)) {
				found.add(type.cast(a));
			}
			// A Group that matches the type is both added and searched.
			if (a instanceof Group) {
				found.addAll(all((Group) a, type));
			}
		}
		return found;
	}

	protected static TextButton button(Group group, String text) {
		// Returns the first button, in the order that all gives, whose text matches exactly; if
		// none matches, the test fails with an AssertionError.
		for (TextButton b : all(group, TextButton.class)) {
			if (b.getText().toString().equals(text)) {
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}
}
