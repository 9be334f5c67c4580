/*
 * Holds one saved two-player game. Database fills it through the setters and writes it out through
 * the getters, and toString gives the text of its row in the load dialog.
 */
package br.com.quabenor.placar;

/**
 * A saved two-player game, a row of jogos2. The sound flag is text ("true" or "false"), as Placar
 * writes it.
 */
public class Jogo2 {
	/**
	 * Each field maps one to one onto a jogos2 column of the same name. The int fields start at 0
	 * and the Strings at null until they are set from a row.
	 */
	private int id, pontos1, pontos2, geral1, geral2, winscore, jogada;
	private String jogador1, jogador2, hist1, hist2, sound;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getJogador1() {
		return jogador1;
	}

	public void setJogador1(String jogador1) {
		this.jogador1 = jogador1;
	}

	public String getJogador2() {
		return jogador2;
	}

	public void setJogador2(String jogador2) {
		this.jogador2 = jogador2;
	}

	public int getPontos1() {
		return pontos1;
	}

	public void setPontos1(int pontos1) {
		this.pontos1 = pontos1;
	}

	public int getPontos2() {
		return pontos2;
	}

	public void setPontos2(int pontos2) {
		this.pontos2 = pontos2;
	}

	public int getGeral1() {
		return geral1;
	}

	public void setGeral1(int geral1) {
		this.geral1 = geral1;
	}

	public int getGeral2() {
		return geral2;
	}

	public void setGeral2(int geral2) {
		this.geral2 = geral2;
	}

	public String getHist1() {
		return hist1;
	}

	public void setHist1(String hist1) {
		this.hist1 = hist1;
	}

	public String getHist2() {
		return hist2;
	}

	public void setHist2(String hist2) {
		this.hist2 = hist2;
	}

	public int getWinscore() {
		return winscore;
	}

	public void setWinscore(int winscore) {
		this.winscore = winscore;
	}

	public int getJogada() {
		return jogada;
	}

	public void setJogada(int jogada) {
		this.jogada = jogada;
	}

	public String getSound() {
		return sound;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	/**
	 * The row in the load dialog's list: the id, the names, the totals and the round.
	 */
	@Override
	public String toString() {
		// For example, id 1, players "Jogador 1" and "Jogador 2", totals 10 and 20 and round 1
		// give "1. Jogador 1 x Jogador 2 (10 / 20, Jogada 1)". A null name prints as "null".
		return id + ". " + jogador1 + " x " + jogador2 + " (" + pontos1 + " / " + pontos2 + ", Jogada " + jogada + ")";
	}
}
