/*
 * Drives the scoring screen through the real buttons: adding and subtracting entries, ±1 taps,
 * wins, ties and the target score, settings, history and a new game. Each test starts with a fresh
 * app in two-player mode, a target of 3000 and sound on. vencedor reads the text of the latest
 * dialog, which the app shows when a round is won.
 */
package br.com.quabenor.placar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

public class JogoTest extends AbstractPlacarTest {
	@Before
	public void abrir() {
		iniciar();
	}

	String vencedor() {
		return ((TextView) vistaDoDialogo()).getText().toString();
	}

	@Test
	public void somarAdicionaCadaValorEEscreveOHistorico() {
		// Each entry adds a line "old + value =\t\nnew\n\n" under the round header "Jogada
		// 1\n\n0\n\n". For player 1 that is 0 + 120 = 120, then 120 + 5 = 125.
		somar("120", "30");
		somar("5", "7");
		assertEquals("125", texto(R.id.pontos_1));
		assertEquals("37", texto(R.id.pontos_2));
		assertEquals("Jogada 1\n\n0\n\n0 + 120 =\t\n120\n\n120 + 5 =\t\n125\n\n", Placar.hist1);
		assertEquals("Jogada 1\n\n0\n\n0 + 30 =\t\n30\n\n30 + 7 =\t\n37\n\n", Placar.hist2);
	}

	@Test
	public void caixaNegativaSubtrai() {
		somar("100", "100");
		// Only player 2's box is ticked, so that entry becomes 100 - 30 = 70 while player 1 still
		// adds: 100 + 40 = 140.
		clicar(R.id.neg2);
		somar("40", "30");
		assertEquals("140", texto(R.id.pontos_1));
		assertEquals("70", texto(R.id.pontos_2));
		assertTrue(Placar.hist2.endsWith("100 - 30 =\t\n70\n\n"));
	}

	@Test
	public void campoVazioOuComPontuacaoPedeUmValor() {
		clicar(R.id.button_somar1);
		assertEquals("Insira um valor!", toast());
		// One empty field is enough to stop the whole entry, so neither total changes.
		somar("", "10");
		assertEquals("Insira um valor!", toast());
		assertEquals("0", texto(R.id.pontos_1));
		assertEquals("0", texto(R.id.pontos_2));
	}

	@Test
	public void totalNoAlvoVenceAJogada() {
		// 2900 + 100 reaches the target of 3000 exactly. Player 1 wins the round: geral1 becomes
		// 1, both totals go back to 0, the round becomes 2, and the history gets the winner line,
		// a separator and the new round's header.
		somar("2900", "100");
		somar("100", "0");
		assertEquals("1", texto(R.id.geral1));
		assertEquals("0", texto(R.id.geral2));
		assertEquals("Jogada: 2", texto(R.id.jogada));
		assertEquals("0", texto(R.id.pontos_1));
		assertEquals("0", texto(R.id.pontos_2));
		assertEquals("Jogador 1\n\n Placar Final: 3000 / 100", vencedor());
		assertTrue(Placar.hist2.endsWith("Vencedor: Jogador 1.\n\n--------------\n\nJogada 2\n\n0\n\n"));
	}

	@Test
	public void acimaDoAlvoOsDoisVenceOMaiorEEmpateMantemOsTotais() {
		// Both players pass 3000 and the higher total, 3200, wins. Next, a tie at 3000 only shows
		// "Empatou!": the totals stay and the round stays at 2.
		somar("3100", "3200");
		assertEquals("1", texto(R.id.geral2));
		assertEquals("Jogador 2\n\n Placar Final: 3100 / 3200", vencedor());
		somar("3000", "3000");
		assertEquals("Empatou!", toast());
		assertEquals("3000", texto(R.id.pontos_1));
		assertEquals("Jogada: 2", texto(R.id.jogada));
	}

	@Test
	public void maisEMenosUmMudamOTotalEFechamAJogada() {
		// ±1 taps are logged like entries, for example "-1 + 1 =\t\n0". A +1 that takes 2999 to
		// 3000 wins the round just as Somar does.
		clicar(R.id.pontos_plus1);
		clicar(R.id.pontos_minus2);
		assertEquals("1", texto(R.id.pontos_1));
		assertEquals("-1", texto(R.id.pontos_2));
		clicar(R.id.pontos_minus1);
		clicar(R.id.pontos_plus2);
		assertEquals("0", texto(R.id.pontos_1));
		assertEquals("0", texto(R.id.pontos_2));
		assertTrue(Placar.hist2.endsWith("-1 + 1 =\t\n0\n\n"));
		somar("2999", "0");
		clicar(R.id.pontos_plus1);
		assertEquals("1", texto(R.id.geral1));
		assertEquals("Jogador 1\n\n Placar Final: 3000 / 0", vencedor());
	}

	@Test
	public void tresJogadoresVenceOMaiorEntreOsQueChegamAoAlvo() {
		tresJogadores("Ana");
		assertEquals("Ana", texto(R.id.jogador3));
		assertEquals("0", texto(R.id.pontos_3));
		somar("10", "20", "30");
		assertEquals("30", texto(R.id.pontos_3));
		// The totals are 3010, 2020 and 3130. The two players who reached 3000 compete, so 3130
		// wins for Ana and player 1's 3010 gets nothing.
		somar("3000", "2000", "3100");
		assertEquals("1", texto(R.id.geral3));
		assertEquals("0", texto(R.id.geral1));
		assertEquals("Ana\n\n Placar Final: 3010 / 2020 / 3130", vencedor());
		assertEquals("Jogada: 2", texto(R.id.jogada));
	}

	@Test
	public void tresJogadoresEmpateNoTopo() {
		tresJogadores("Ana");
		// Players 2 and 3 tie at 3100 at the top, so no one wins: the totals stay and the round
		// stays at 1.
		somar("3000", "3100", "3100");
		assertEquals("Empatou!", toast());
		assertEquals("3100", texto(R.id.pontos_3));
		assertEquals("Jogada: 1", texto(R.id.jogada));
	}

	@Test
	public void configuracoesMudamNomesAlvoESomEAlvoVazioVolta3000() {
		clicar(R.id.button_jog);
		campo(0).setText("Ana");
		campo(1).setText("Bia");
		campo(3).setText("500");
		// Ticking box 1 turns sound off, which is why reset leaves sons at 1. Then 0 + 500 reaches
		// the new target of 500, so Bia wins.
		caixa(1).performClick();
		apertar(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Ana", texto(R.id.jogador1));
		assertEquals("Bia", texto(R.id.jogador2));
		clicar(R.id.button_reset);
		assertEquals(1, sons);
		somar("0", "500");
		assertEquals("Bia\n\n Placar Final: 0 / 500", vencedor());
		clicar(R.id.button_jog);
		// An empty target puts win back to 3000.
		campo(3).setText("");
		apertar(AlertDialog.BUTTON_POSITIVE);
		assertEquals(3000, Placar.win);
	}

	@Test
	public void cancelarDepoisDeMarcarTresJogadoresDeixaDois() {
		clicar(R.id.button_jog);
		caixa(0).performClick();
		// Cancel drops the ticked box, so an entry with two values still works. The pause
		// afterwards must not throw in two-player mode.
		apertar(AlertDialog.BUTTON_NEGATIVE);
		somar("10", "20");
		assertEquals("20", texto(R.id.pontos_2));
		controle.pause();
	}

	@Test
	public void historicoTemUmaColunaPorJogador() {
		somar("10", "20");
		clicar(R.id.button_hist);
		// The columns sit two groups deep in the dialog's view. Child 0 is not a player's column,
		// so columns 1 to 3 hold hist1 to hist3 and the count is the number of players plus one.
		ViewGroup colunas = (ViewGroup) ((ViewGroup) ((ViewGroup) vistaDoDialogo()).getChildAt(0)).getChildAt(0);
		assertEquals(3, colunas.getChildCount());
		assertEquals(Placar.hist1, ((TextView) colunas.getChildAt(1)).getText().toString());
		assertEquals(Placar.hist2, ((TextView) colunas.getChildAt(2)).getText().toString());
		tresJogadores("Ana");
		clicar(R.id.button_hist);
		colunas = (ViewGroup) ((ViewGroup) ((ViewGroup) vistaDoDialogo()).getChildAt(0)).getChildAt(0);
		assertEquals(4, colunas.getChildCount());
		assertEquals(Placar.hist3, ((TextView) colunas.getChildAt(3)).getText().toString());
	}

	@Test
	public void novoJogoZeraTudoEMantemOsNomes() {
		clicar(R.id.button_jog);
		campo(0).setText("Ana");
		apertar(AlertDialog.BUTTON_POSITIVE);
		somar("3000", "10");
		somar("40", "50");
		// The game is saved first, so reset must also turn off the save button's saved look. The
		// names stay, while totals, rounds and history go back to round 1.
		clicar(R.id.button_salvar_novo);
		clicar(R.id.button_reset);
		assertEquals("Ana", texto(R.id.jogador1));
		assertEquals("0", texto(R.id.pontos_1));
		assertEquals("0", texto(R.id.geral1));
		assertEquals("Jogada: 1", texto(R.id.jogada));
		assertEquals("Jogada 1\n\n0\n\n", Placar.hist1);
		assertEquals(R.drawable.kingspades_disabled, fundoDoSalvar());
	}
}
