/*
 * Tests saving, loading, removing and resuming games through the load dialog and the save buttons.
 * Salvar novo inserts a row and ties the session to it, salvar updates that row, and load and
 * remove act on the row that was tapped. Pausing the activity and starting the app again must
 * bring back the session saved on disk.
 */
package br.com.quabenor.placar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class JogosSalvosTest extends AbstractPlacarTest {
	@Before
	public void abrir() {
		iniciar();
	}

	/** Opens the load dialog and returns its two-player (R.id.listView2) or three-player list. */
	ListView carregar(int lista) {
		clicar(R.id.button_load);
		return vistaDoDialogo().findViewById(lista);
	}

	/** Taps the list's row, then the dialog's button. */
	void escolher(ListView lista, int linha, int botao) {
		// The row's view is built from the adapter so that performItemClick has a clicked view to
		// pass. This selects the row before the button is tapped.
		lista.performItemClick(lista.getAdapter().getView(linha, null, lista), linha, linha);
		vistaDoDialogo().findViewById(botao).performClick();
		esperar(Duration.ZERO);
	}

	String linha(ListView lista, int linha) {
		// Each row is a TextView showing the game's toString.
		return ((TextView) lista.getAdapter().getView(linha, null, lista)).getText().toString();
	}

	@Test
	public void salvarNovoGravaJogosDeDoisEDeTres() {
		somar("10", "20");
		// Saving a new game also gives the save button its saved look.
		clicar(R.id.button_salvar_novo);
		assertEquals("Novo jogo salvo!", toast());
		assertEquals(R.drawable.button_kingspades, fundoDoSalvar());
		tresJogadores("Ana");
		somar("1", "2", "3");
		clicar(R.id.button_salvar_novo);
		ListView dois = carregar(R.id.listView2);
		ListView tres = vistaDoDialogo().findViewById(R.id.listView3);
		assertEquals(1, dois.getCount());
		assertEquals("1. Jogador 1 x Jogador 2 (10 / 20, Jogada 1)", linha(dois, 0));
		assertEquals(1, tres.getCount());
		// The three-player game also gets id 1, because jogos3 numbers its rows apart from jogos2.
		assertEquals("1. Jogador 1 x Jogador 2 x Ana (1 / 2 / 3, Jogada 1)", linha(tres, 0));
	}

	@Test
	public void semJogoSalvoSalvarLoadERemoverAvisam() {
		somar("10", "20");
		clicar(R.id.button_salvar);
		assertEquals("Salve um jogo novo!", toast());
		ListView dois = carregar(R.id.listView2);
		assertEquals(0, dois.getCount());
		// The list is empty, so load and remove only warn, and the scores entered before stay.
		vistaDoDialogo().findViewById(R.id.buttonLoad2).performClick();
		assertEquals("Nenhum jogo salvo!", toast());
		ShadowToast.reset();
		vistaDoDialogo().findViewById(R.id.buttonRemove3).performClick();
		assertEquals("Nenhum jogo salvo!", toast());
		assertEquals("10", texto(R.id.pontos_1));
	}

	@Test
	public void jogoSalvoAlteradoESalvoDeNovoVoltaNoLoad() {
		somar("10", "20");
		clicar(R.id.button_salvar_novo);
		somar("3000", "5");
		somar("7", "8");
		// This updates the row saved at 10/20 with the later state: 7/8, one round won, round 2.
		clicar(R.id.button_salvar);
		assertEquals("Jogo salvo!", toast());
		String hist1 = Placar.hist1;
		clicar(R.id.button_reset);
		ListView dois = carregar(R.id.listView2);
		assertEquals(1, dois.getCount());
		// Load without a tapped row leaves the board as it is.
		vistaDoDialogo().findViewById(R.id.buttonLoad2).performClick();
		assertEquals("Jogador 1", texto(R.id.jogador1));
		escolher(dois, 0, R.id.buttonLoad2);
		assertEquals("Jogo carregado!", toast());
		assertEquals("7", texto(R.id.pontos_1));
		assertEquals("8", texto(R.id.pontos_2));
		assertEquals("1", texto(R.id.geral1));
		assertEquals("Jogada: 2", texto(R.id.jogada));
		// The history read back from the row matches the one saved, character for character.
		assertEquals(hist1, Placar.hist1);
		assertEquals(R.drawable.button_kingspades, fundoDoSalvar());
		dois = carregar(R.id.listView2);
		// Remove without a tapped row deletes nothing.
		vistaDoDialogo().findViewById(R.id.buttonRemove2).performClick();
		assertEquals(1, dois.getCount());
	}

	@Test
	public void loadDeTresJogadoresVoltaAoModoDeTres() {
		tresJogadores("Ana");
		clicar(R.id.button_jog);
		campo(3).setText("500");
		caixa(1).performClick();
		apertar(AlertDialog.BUTTON_POSITIVE);
		somar("1", "2", "300");
		clicar(R.id.button_salvar_novo);
		clicar(R.id.button_jog);
		// The save was made in three-player mode with a target of 500 and sound off. These taps go
		// back to two players, a target of 3000 and sound on. The missing pontos_3 view shows that
		// the two-player layout is back in place before the load.
		caixa(0).performClick();
		caixa(1).performClick();
		campo(3).setText("");
		apertar(AlertDialog.BUTTON_POSITIVE);
		assertNull(placar.findViewById(R.id.pontos_3));
		ListView tres = carregar(R.id.listView3);
		escolher(tres, 0, R.id.buttonLoad3);
		assertEquals("Ana", texto(R.id.jogador3));
		assertEquals("300", texto(R.id.pontos_3));
		assertEquals(500, Placar.win);
		assertEquals("Jogada 1\n\n0\n\n0 + 300 =\t\n300\n\n", Placar.hist3);
		clicar(R.id.button_reset);
		assertEquals(4, sons);
	}

	@Test
	public void removerApagaALinhaEDesligaASessaoDoJogoRemovido() {
		clicar(R.id.button_salvar_novo);
		somar("5", "6");
		// The second save becomes the session, so idAtual is 2.
		clicar(R.id.button_salvar_novo);
		ListView dois = carregar(R.id.listView2);
		assertEquals(2, dois.getCount());
		// Row 0 is id 1, not the session, so the saved look stays. The next row 0 is id 2, the
		// session, and removing it turns the look off and makes salvar ask for a new save.
		escolher(dois, 0, R.id.buttonRemove2);
		assertEquals(1, dois.getCount());
		assertEquals(R.drawable.button_kingspades, fundoDoSalvar());
		escolher(dois, 0, R.id.buttonRemove2);
		assertEquals(0, dois.getCount());
		assertEquals(R.drawable.kingspades_disabled, fundoDoSalvar());
		clicar(R.id.button_salvar);
		assertEquals("Salve um jogo novo!", toast());
	}

	@Test
	public void retomarDoisJogadoresComAcentos() {
		clicar(R.id.button_jog);
		campo(0).setText("José");
		campo(3).setText("100");
		caixa(1).performClick();
		apertar(AlertDialog.BUTTON_POSITIVE);
		somar("100", "5");
		somar("7", "8");
		clicar(R.id.button_salvar_novo);
		String hist1 = Placar.hist1;
		controle.pause();
		// hist1 is cleared so that the matching history can only come from what the restart reads
		// back.
		Placar.hist1 = null;
		iniciar();
		assertEquals("José", texto(R.id.jogador1));
		assertEquals("7", texto(R.id.pontos_1));
		assertEquals("8", texto(R.id.pontos_2));
		assertEquals("1", texto(R.id.geral1));
		assertEquals("Jogada: 2", texto(R.id.jogada));
		assertEquals(100, Placar.win);
		assertEquals(hist1, Placar.hist1);
		// sons staying at 1 means the second start, with sound off restored, prepared no sound.
		assertEquals(1, sons);
		assertEquals(R.drawable.button_kingspades, fundoDoSalvar());
		clicar(R.id.button_salvar);
		// The restored session is still tied to its saved row, so salvar updates it and does not
		// ask for a new save.
		assertEquals("Jogo salvo!", toast());
	}

	@Test
	public void retomarTresJogadores() {
		tresJogadores("Ana");
		somar("1", "2", "3");
		String hist3 = Placar.hist3;
		controle.pause();
		iniciar();
		assertEquals("Ana", texto(R.id.jogador3));
		assertEquals("3", texto(R.id.pontos_3));
		assertEquals(hist3, Placar.hist3);
		assertNotNull(placar.findViewById(R.id.inserir3));
		somar("10", "10", "10");
		// The restored third input adds to the restored total: 3 + 10 = 13.
		assertEquals("13", texto(R.id.pontos_3));
	}
}
