/*
 * Stores and reads saved games through one SQLiteDatabase opened in the constructor. criarBanco
 * must run before any other call, because the tables exist only after it. Jogo3 extends Jogo2, so
 * the private helpers valores, ler and buscar serve both tables and touch the third player's four
 * columns only when given a Jogo3. Updates and deletes find rows by id, which ler copies from each
 * row into its object, so a game picked in the load dialog can later be changed or removed. Each
 * cursor is closed as soon as it has been read.
 */
package br.com.quabenor.placar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Saved games in SQLite: jogos2 holds the two-player games and jogos3 the three-player ones.
 * gravarJogo2/3 bind the session to the new row through Placar.idAtual, which salvar updates.
 * carregarJogos2/3 fill Placar.values2/values3 and build the adapters of the load dialog's lists.
 */
public class Database {
	/**
	 * Both tables share these columns, and jogos3 appends the third player's. Because of
	 * AUTOINCREMENT, SQLite never hands out an id again after its row is deleted.
	 */
	private static final String COLUNAS = "id INTEGER PRIMARY KEY AUTOINCREMENT, jogador1 TEXT, jogador2 TEXT, "
			+ "pontos1 INTEGER, pontos2 INTEGER, geral1 INTEGER, geral2 INTEGER, hist1 TEXT, hist2 TEXT, "
			+ "winscore INTEGER, jogada INTEGER, sound TEXT";
	private Context context;
	private SQLiteDatabase banco;
	/**
	 * Both adapters are null until the matching carregarJogos call, and each call replaces them.
	 */
	public ArrayAdapter<Jogo2> adapter2;
	public ArrayAdapter<Jogo3> adapter3;

	public Database(Context context) {
		this.context = context;
		// This creates the file if it is missing, but not its tables.
		banco = context.openOrCreateDatabase("placar.db", Context.MODE_PRIVATE, null);
	}

	public void criarBanco() {
		banco.execSQL("CREATE TABLE IF NOT EXISTS jogos2 (" + COLUNAS + ")");
		// jogos3 holds every jogos2 column plus the four columns of the third player.
		banco.execSQL("CREATE TABLE IF NOT EXISTS jogos3 (" + COLUNAS
				+ ", jogador3 TEXT, pontos3 INTEGER, geral3 INTEGER, hist3 TEXT)");
	}

	public void gravarJogo2(Jogo2 jogo) {
		// insert returns the new row's id, or -1 if the insert failed, so -1 would then become the
		// session's id.
		Placar.idAtual = (int) banco.insert("jogos2", null, valores(jogo));
	}

	public void gravarJogo3(Jogo3 jogo) {
		Placar.idAtual = (int) banco.insert("jogos3", null, valores(jogo));
	}

	public void alterarJogo2(Jogo2 jogo) {
		// The row is matched by jogo's id. If no row has that id, nothing changes and nothing is
		// thrown.
		banco.update("jogos2", valores(jogo), "id = ?", new String[] { String.valueOf(jogo.getId()) });
	}

	public void alterarJogo3(Jogo3 jogo) {
		banco.update("jogos3", valores(jogo), "id = ?", new String[] { String.valueOf(jogo.getId()) });
	}

	public void removerJogo2(int id) {
		// Removing an id that is not in the table changes nothing.
		banco.delete("jogos2", "id = ?", new String[] { String.valueOf(id) });
	}

	public void removerJogo3(int id) {
		banco.delete("jogos3", "id = ?", new String[] { String.valueOf(id) });
	}

	public Jogo2 loadJogo2(int id) {
		// If no row matches, the new Jogo2 comes back unfilled, with id 0 and null names.
		return buscar("jogos2", id, new Jogo2());
	}

	public Jogo3 loadJogo3(int id) {
		// The cast holds because buscar returns the very object it was given, which here is a
		// Jogo3.
		return (Jogo3) buscar("jogos3", id, new Jogo3());
	}

	public void carregarJogos2() {
		// A new list is built on every call, and adapter2 wraps this same list, so the dialog
		// shows the table as it was at this call.
		Placar.values2 = new ArrayList<Jogo2>();
		// Rows come in ascending id order, oldest save first. Each row's text is Jogo2.toString.
		Cursor c = banco.query("jogos2", null, null, null, null, null, "id");
		while (c.moveToNext()) Placar.values2.add(ler(c, new Jogo2()));
		c.close();
		adapter2 = new ArrayAdapter<Jogo2>(context, R.layout.list_item, Placar.values2);
	}

	public void carregarJogos3() {
		Placar.values3 = new ArrayList<Jogo3>();
		Cursor c = banco.query("jogos3", null, null, null, null, null, "id");
		while (c.moveToNext()) Placar.values3.add((Jogo3) ler(c, new Jogo3()));
		c.close();
		adapter3 = new ArrayAdapter<Jogo3>(context, R.layout.list_item, Placar.values3);
	}

	private Jogo2 buscar(String tabela, int id, Jogo2 jogo) {
		// The id is the primary key, so at most one row can match.
		Cursor c = banco.query(tabela, null, "id = ?", new String[] { String.valueOf(id) }, null, null, null);
		if (c.moveToFirst()) ler(c, jogo);
		c.close();
		return jogo;
	}

	/**
	 * The game's columns. The id is left out, since a new row gets it from the database.
	 */
	private ContentValues valores(Jogo2 jogo) {
		ContentValues v = new ContentValues();
		v.put("jogador1", jogo.getJogador1());
		v.put("jogador2", jogo.getJogador2());
		v.put("pontos1", jogo.getPontos1());
		v.put("pontos2", jogo.getPontos2());
		v.put("geral1", jogo.getGeral1());
		v.put("geral2", jogo.getGeral2());
		v.put("hist1", jogo.getHist1());
		v.put("hist2", jogo.getHist2());
		v.put("winscore", jogo.getWinscore());
		v.put("jogada", jogo.getJogada());
		v.put("sound", jogo.getSound());
		// Only a Jogo3 adds these columns, so a Jogo3 must be written to jogos3, the only table
		// that has them.
		if (jogo instanceof Jogo3) {
			Jogo3 jogo3 = (Jogo3) jogo;
			v.put("jogador3", jogo3.getJogador3());
			v.put("pontos3", jogo3.getPontos3());
			v.put("geral3", jogo3.getGeral3());
			v.put("hist3", jogo3.getHist3());
		}
		return v;
	}

	/**
	 * Columns are found by name, so their order in the table does not matter.
	 * getColumnIndexOrThrow throws IllegalArgumentException if a Jogo3 is read from a jogos2 row,
	 * since that row lacks the third player's columns.
	 */
	private Jogo2 ler(Cursor c, Jogo2 jogo) {
		// The id is taken from the row, so objects loaded here carry the id that alterarJogo and
		// removerJogo need.
		jogo.setId(c.getInt(c.getColumnIndexOrThrow("id")));
		jogo.setJogador1(c.getString(c.getColumnIndexOrThrow("jogador1")));
		jogo.setJogador2(c.getString(c.getColumnIndexOrThrow("jogador2")));
		jogo.setPontos1(c.getInt(c.getColumnIndexOrThrow("pontos1")));
		jogo.setPontos2(c.getInt(c.getColumnIndexOrThrow("pontos2")));
		jogo.setGeral1(c.getInt(c.getColumnIndexOrThrow("geral1")));
		jogo.setGeral2(c.getInt(c.getColumnIndexOrThrow("geral2")));
		jogo.setHist1(c.getString(c.getColumnIndexOrThrow("hist1")));
		jogo.setHist2(c.getString(c.getColumnIndexOrThrow("hist2")));
		jogo.setWinscore(c.getInt(c.getColumnIndexOrThrow("winscore")));
		jogo.setJogada(c.getInt(c.getColumnIndexOrThrow("jogada")));
		jogo.setSound(c.getString(c.getColumnIndexOrThrow("sound")));
		if (jogo instanceof Jogo3) {
			Jogo3 jogo3 = (Jogo3) jogo;
			jogo3.setJogador3(c.getString(c.getColumnIndexOrThrow("jogador3")));
			jogo3.setPontos3(c.getInt(c.getColumnIndexOrThrow("pontos3")));
			jogo3.setGeral3(c.getInt(c.getColumnIndexOrThrow("geral3")));
			jogo3.setHist3(c.getString(c.getColumnIndexOrThrow("hist3")));
		}
		return jogo;
	}
}
