/*
 * Shared setup and helpers for the Robolectric tests. limpar resets the disk session and Placar's
 * statics before each test. iniciar then starts the app through SplashScreen and keeps the
 * controller and activity that the other helpers use. clicar, apertar and somar idle the main
 * looper after each tap, so posted work finishes before a test asserts. campo and caixa find the
 * settings dialog's widgets by their position in its layout.
 */
package br.com.quabenor.placar;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Opens the app as a user does, from SplashScreen, and taps the buttons of the real layouts. Before
 * each test it clears the session folder and the static fields that outlive a test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AbstractPlacarTest {
	/**
	 * limpar deletes the files directly in this folder so that no test resumes a session left by
	 * an earlier one. Subfolders are left alone, and a folder that does not exist gives null and
	 * is skipped.
	 */
	static final File PASTA = new File("/mnt/sdcard/Android/data/br.com.example.placar");
	ActivityController<Placar> controle;
	Placar placar;
	/** How many sounds the app started. */
	int sons;

	@Before
	public void limpar() {
		File[] arquivos = PASTA.listFiles();
		if (arquivos != null) for (File arquivo : arquivos) arquivo.delete();
		// These statics survive from one test to the next in the same JVM, so they are set back to
		// the app's defaults here.
		Placar.nome1 = "Jogador 1";
		Placar.nome2 = "Jogador 2";
		Placar.nome3 = "Jogador 3";
		Placar.win = 3000;
		Placar.idAtual = 0;
		// Every media source the app prepares passes through this provider, which counts it and
		// reports a 100 ms duration with no preparation delay. JUnit creates a new test object for
		// each test, so sons starts at 0 every time.
		ShadowMediaPlayer.setMediaInfoProvider(fonte -> {
			sons++;
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
	}

	/** Starts SplashScreen, waits its 3 s and starts the Placar that it asks for. */
	Placar iniciar() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// The splash posts its start of Placar for 3 s later, and idling the main looper for that
		// long runs it.
		esperar(Duration.ofSeconds(3));
		Intent intent = shadowOf(splash).getNextStartedActivity();
		// Building Placar from the splash's own intent keeps whatever extras it carries. setup
		// runs the activity through to resumed.
		controle = Robolectric.buildActivity(Placar.class, intent).setup();
		placar = controle.get();
		return placar;
	}

	static void esperar(Duration tempo) {
		shadowOf(Looper.getMainLooper()).idleFor(tempo);
	}

	void clicar(int id) {
		placar.findViewById(id).performClick();
		// Idling for zero time runs the tasks already queued on the main looper.
		esperar(Duration.ZERO);
	}

	String texto(int id) {
		return ((TextView) placar.findViewById(id)).getText().toString();
	}

	/** Types one entry a player and taps Somar. */
	void somar(String... valores) {
		int[] campos = { R.id.inserir1, R.id.inserir2, R.id.inserir3 };
		// Fields beyond the values given keep their current text. Two values therefore leave
		// inserir3 as it is, which is the case in two-player mode.
		for (int i = 0; i < valores.length; i++) ((EditText) placar.findViewById(campos[i])).setText(valores[i]);
		clicar(R.id.button_somar1);
	}

	/** The drawable of the save button's background: saved or unsaved look. */
	int fundoDoSalvar() {
		// getCreatedFromResId gives the drawable resource that the background was loaded from.
		return shadowOf(placar.findViewById(R.id.button_salvar).getBackground()).getCreatedFromResId();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static AlertDialog dialogo() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static View vistaDoDialogo() {
		return shadowOf(dialogo()).getView();
	}

	static void apertar(int botao) {
		dialogo().getButton(botao).performClick();
		esperar(Duration.ZERO);
	}

	/** The settings dialog's field in a row: 0 to 2 the names, 3 the target score. */
	static EditText campo(int linha) {
		// The settings view is taken to be a vertical group of rows, each with the field as its
		// second child. Row 4 holds the check boxes instead.
		return (EditText) ((ViewGroup) ((ViewGroup) vistaDoDialogo()).getChildAt(linha)).getChildAt(1);
	}

	/** The settings dialog's box 0 ("3 Jogadores") or 1 (sound). */
	static CheckBox caixa(int i) {
		return (CheckBox) ((ViewGroup) ((ViewGroup) vistaDoDialogo()).getChildAt(4)).getChildAt(i);
	}

	/** Ticks "3 Jogadores" in the settings, gives the third name and taps Ok. */
	void tresJogadores(String nome3) {
		clicar(R.id.button_jog);
		caixa(0).performClick();
		campo(2).setText(nome3);
		// Only the positive button applies the change. JogoTest shows that Cancel keeps two
		// players.
		apertar(AlertDialog.BUTTON_POSITIVE);
	}
}
