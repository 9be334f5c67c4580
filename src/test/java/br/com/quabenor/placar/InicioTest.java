/*
 * Checks how the app starts: the splash delay and the choice of layout by screen size, the first
 * empty game, leaving the app, and the menu's store link.
 */
package br.com.quabenor.placar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class InicioTest extends AbstractPlacarTest {
	@Test
	public void splashAbrePlacarDepoisDeTresSegundosComAsTelasPequenas() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		esperar(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		esperar(Duration.ofMillis(100));
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(Placar.class.getName(), intent.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals(R.layout.activity_placar_233, SplashScreen.screen);
		assertEquals(R.layout.activity_placar_233_3, SplashScreen.screen3);
		assertFalse(Placar.highDens);
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp")
	public void telaGrandeEscolheAsTelasGrandes() {
		iniciar();
		assertEquals(R.layout.activity_placar, SplashScreen.screen);
		assertEquals(R.layout.activity_placar_3, SplashScreen.screen3);
		assertTrue(Placar.highDens);
		tresJogadores("Ana");
		assertEquals("Ana", texto(R.id.jogador3));
		clicar(R.id.button_load);
		assertEquals(0, ((ListView) vistaDoDialogo().findViewById(R.id.listView3)).getCount());
	}

	@Test
	public void primeiroInicioMostraJogoNovo() {
		iniciar();
		assertEquals("Jogador 1", texto(R.id.jogador1));
		assertEquals("Jogador 2", texto(R.id.jogador2));
		assertEquals("0", texto(R.id.pontos_1));
		assertEquals("0", texto(R.id.pontos_2));
		assertEquals("0", texto(R.id.geral1));
		assertEquals("0", texto(R.id.geral2));
		assertEquals("Jogada: 1", texto(R.id.jogada));
		assertEquals(R.drawable.kingspades_disabled, fundoDoSalvar());
		// Starting Placar prepares exactly one sound.
		assertEquals(1, sons);
		LinearLayout banner = placar.findViewById(R.id.banner_box);
		// The banner box holds only the AdView, here the stub, which shows nothing.
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void sairFechaOPlacar() {
		iniciar();
		clicar(R.id.button_sair);
		assertTrue(placar.isFinishing());
	}

	@Test
	public void menuSemAnunciosAbreOLinkDaLoja() {
		iniciar();
		// clickMenuItem returns true only if the activity handled the item.
		assertTrue(shadowOf(placar).clickMenuItem(R.id.menu_ads));
		Intent intent = shadowOf(placar).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=br.com.example.placarnoads", intent.getDataString());
	}
}
