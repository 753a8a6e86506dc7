package com.quanolin.android.cydictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quanolin.android.cydictionary.db.DBZKHelper;
import com.quanolin.android.cydictionary.db.TParamsSmallDao;
import com.quanolin.android.cydictionary.utils.CheckUpdate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Backend;

/**
 * The host's part for tests and the start: the stand-in backend, the device's folders, and the
 * device itself: it runs the main looper with its clock while the app's worker threads work,
 * starts each activity of the app that the app asks for, and reports a TextToSpeech ready.
 */
public class Host {
	/** Each step of the device clock lets the app's worker threads run 20 ms of real time. */
	private static final long STEP = 50;
	private static Backend backend;
	private static TextToSpeech speaking;

	/** The activity in front. */
	public static Activity front;
	/** Every intent the app started, in order, the app's own screens and others alike. */
	public static final List<Intent> started = new ArrayList<>();

	/** Starts the stand-in backend once and points the proxy setting at it. */
	public static synchronized Backend backend() throws Exception {
		if (backend == null) {
			backend = new Backend();
			backend.start();
		}
		return backend;
	}

	/** A device as new: no dictionary, no cached parameters, nobody logged in. */
	public static void resetDevice() throws Exception {
		backend().setVersion("android", "1");
		File[] old = new File(DBZKHelper.DB_DIR).listFiles();
		if (old != null) {
			for (File f : old) {
				f.delete();
			}
		}
		TParamsSmallDao.sdao = null;
		front = null;
		started.clear();
		GlobalParams.IS_LOGIN = false;
		GlobalParams.LOGIN_SUSER_NAME = "";
	}

	/** Downloads the dictionary as the splash screen does. */
	public static void installDictionary(Context context) {
		CheckUpdate cu = new CheckUpdate(context);
		cu.downLoadZk(new Handler(Looper.getMainLooper()), cu.checkIsNeedUpdateZk());
	}

	/** Opens a screen of the app as Android does, and brings it to the front. */
	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T a = Robolectric.buildActivity(screen, intent).setup().get();
		front = a;
		return a;
	}

	/** Opens a screen of the app with string extras given as key, value pairs. */
	public static <T extends Activity> T open(Class<T> screen, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return open(screen, intent);
	}

	/** The text a view of the screen in front shows. */
	public static String text(int id) {
		return ((TextView) front.findViewById(id)).getText().toString();
	}

	/** Taps a view of the screen in front and lets the device run a little. */
	public static Activity tap(int id) {
		front.findViewById(id).performClick();
		return run(300);
	}

	/** A list or grid of the screen in front. */
	public static AdapterView<?> list(int id) {
		return (AdapterView<?>) front.findViewById(id);
	}

	/** The intent the app started last. */
	public static Intent last() {
		return started.get(started.size() - 1);
	}

	/** The text of each row of a list or grid. */
	public static List<String> rows(AdapterView<?> list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			StringBuilder sb = new StringBuilder();
			texts(list.getAdapter().getView(i, null, list), sb);
			rows.add(sb.toString().trim());
		}
		return rows;
	}

	/** Taps the row that shows text, and lets the device run a little. */
	public static Activity pick(AdapterView<?> list, String text) {
		int i = rows(list).indexOf(text);
		if (i < 0) {
			throw new AssertionError(text + " not in " + rows(list));
		}
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		return run(300);
	}

	/** The grid of the popup window the screen in front opened last. */
	public static AdapterView<?> popupGrid() {
		return (AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication())
				.getLatestPopupWindow().getContentView().findViewById(R.id.gv);
	}

	/** Runs the device for ms of its clock. */
	public static Activity run(long ms) {
		return runUntil(() -> false, ms);
	}

	/** Runs the device until done holds, or for at most ms of its clock. */
	public static Activity runUntil(BooleanSupplier done, long ms) {
		Application app = RuntimeEnvironment.getApplication();
		for (long t = 0; t < ms && !done.getAsBoolean(); t += STEP) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			Intent next;
			while ((next = shadowOf(app).getNextStartedActivity()) != null) {
				started.add(next);
				if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
					try {
						open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
					} catch (ClassNotFoundException e) {
						throw new IllegalStateException(e);
					}
				}
			}
			TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
			if (tts != null && tts != speaking) {
				speaking = tts;
				shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
			}
		}
		return front;
	}

	/** What a screen shows: the text of each visible text view, and of each list's rows. */
	public static String screen(Activity a) {
		StringBuilder sb = new StringBuilder();
		texts(a.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) v;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				texts(list.getAdapter().getView(i, null, list), sb);
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
