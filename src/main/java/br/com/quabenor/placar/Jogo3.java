/*
 * Adds the third player's name, total, round count and history to Jogo2, and Database reads and
 * writes them only for jogos3.
 */
package br.com.quabenor.placar;

/**
 * A saved three-player game, a row of jogos3: the two-player game plus the third player.
 */
public class Jogo3 extends Jogo2 {
	/**
	 * These fields map to the jogos3 columns pontos3, geral3, jogador3 and hist3.
	 */
	private int pontos3, geral3;
	private String jogador3, hist3;

	public String getJogador3() {
		return jogador3;
	}

	public void setJogador3(String jogador3) {
		this.jogador3 = jogador3;
	}

	public int getPontos3() {
		return pontos3;
	}

	public void setPontos3(int pontos3) {
		this.pontos3 = pontos3;
	}

	public int getGeral3() {
		return geral3;
	}

	public void setGeral3(int geral3) {
		this.geral3 = geral3;
	}

	public String getHist3() {
		return hist3;
	}

	public void setHist3(String hist3) {
		this.hist3 = hist3;
	}

	@Override
	public String toString() {
		// For example: "1. Jogador 1 x Jogador 2 x Ana (1 / 2 / 3, Jogada 1)".
		return getId() + ". " + getJogador1() + " x " + getJogador2() + " x " + jogador3 + " (" + getPontos1() + " / "
				+ getPontos2() + " / " + pontos3 + ", Jogada " + getJogada() + ")";
	}
}
