/*
 * Keeps score for a card game of two or three players in one Activity: points entered each round
 * accumulate in soma, a round ends when a sum reaches win, and placar counts rounds won while hist
 * keeps a text history per player. Both reset and resetStart set one of two SplashScreen layouts
 * according to threePlayers and rebind the static view fields, and the other handlers write into
 * whatever those fields point to. onPause writes the session to text files, and resetStart reads
 * them back from onCreate, falling back to reset if any exception occurs. Saved games go through
 * Database: salvarNovo inserts, salvar updates the row in idAtual, and the load dialog's lists
 * feed loadJogo2, loadJogo3, removeJogo2 and removeJogo3.
 */
package br.com.quabenor.placar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Properties;

public class Placar extends Activity implements OnItemClickListener {
	/**
	 * Ids of the rows last tapped in the two-player and three-player lists of the load dialog. The
	 * click listeners set up in load write them, and loadJogo and removeJogo read them.
	 */
	private int idJogo2, idJogo3;
	/**
	 * lastconfText is rebuilt in onPause as key=value lines that resetStart parses with
	 * Properties. The paths name the files that onPause writes.
	 */
	private String lastconfText, lastconfPath, lastHist1Path, lastHist2Path, lastHist3Path;
	/**
	 * newSave true means the session is not bound to a saved row. salvar then does nothing and the
	 * save button shows the disabled drawable. wasThreePlayers is the mode config saw when its
	 * dialog opened.
	 */
	private boolean threePlayers = false, soundEnabled = true, wasThreePlayers, newSave = true;
	/**
	 * Only read here, by load, to choose between the two load dialog layouts.
	 */
	public static boolean highDens;
	/**
	 * Static view references that reset and resetStart reassign whenever they set a layout. Any
	 * handler that writes scores or names reaches the layout set most recently.
	 */
	public static TextView jogador1, jogador2, pontos1, pontos2;
	/**
	 * nome values survive reset and are copied into the jogador views each time a layout is built.
	 * The hist strings grow by appending in somar and somar1, and reset, resetStart and the loads
	 * replace them.
	 */
	public static String nome1 = "Jogador 1", nome2 = "Jogador 2", hist1 = "0\n\n", hist2 = "0\n\n";
	/**
	 * jogada counts rounds starting at 1, placar counts rounds won, soma holds the running points
	 * of the current round, win is the target sum (3000 unless changed in config) and idAtual is
	 * the id of the saved row that salvar updates.
	 */
	public static int jogada = 1, placar1 = 0, placar2 = 0, soma1, soma2, 
			win = 3000, idAtual;
	/**
	 * Sums at the moment a round ended. They are copied before soma is zeroed so that vencedor can
	 * still show the final score.
	 */
	private int lastScore1 = 0, lastScore2 = 0, lastScore3 = 0;
	/**
	 * A boxed Integer that is assigned only on three-player paths: reset and resetStart in
	 * three-player mode, loadJogo3, and the three-player branch of somar.
	 */
	public static Integer soma3;
	/**
	 * Holds the key=value pairs parsed from lastconf.txt in resetStart.
	 */
	private Properties prop;
	public static Integer placar3;
	/**
	 * hist3 starts as null and gets text from reset, from resetStart in three-player mode and from
	 * loadJogo3. onPause writes it to its file only in three-player mode.
	 */
	public static String nome3 = "Jogador 3", hist3;
	/**
	 * At most one player is held at a time; tocar releases the old one before it replaces it.
	 */
	private MediaPlayer mp;
	/**
	 * Application context, passed to Database and used for most toasts.
	 */
	private Context context;
	/**
	 * Assigned only when a three-player layout is set. In two-player mode it is null or points to
	 * a view of an earlier three-player layout.
	 */
	private static TextView jogador3;
	/**
	 * pontos3 and geral3 are found only when the three-player layout is set.
	 */
	private TextView numjog, geral1, geral2, geral3, pontos3;
	private CheckBox negat1, negat2, negat3;
	public static ArrayList<Jogo2> values2;
	public static ArrayList<Jogo3> values3;
	private Button save;
	private Jogo2 jogo2;
	private Jogo3 jogo3;
	/**
	 * Created in onCreate. carregarJogos2 and carregarJogos3 fill its adapter2 and adapter3, which
	 * load hands to the lists.
	 */
	public static Database db;
	private ListView list2;
	private ListView list3;
	/**
	 * Point entry fields that somar parses with Integer.parseInt.
	 */
	private EditText inserir1, inserir2, inserir3;
	private AdRequest adRequest;
	private AdView adView;
	/**
	 * Banner container of the current layout, looked up again each time a layout is set.
	 */
	private LinearLayout ban;
    
	/**
	 * Sets the two-player layout, checks the data directory and opens the database, then calls
	 * resetStart, which sets a layout again and restores the last session.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// resetStart or reset replaces this content view later in this same call.
		setContentView(SplashScreen.screen);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// resetStart puts this AdView into the banner box on a successful restore. reset creates
		// its own AdView instead.
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		
		// These two objects serve as holders that salvarNovo and salvar fill before writing. The
		// list clicks in load replace them with the tapped rows.
		jogo2 = new Jogo2();
		jogo3 = new Jogo3();
		// Checks that the data directory is writable, creating it otherwise
        try {
        	// Append mode does not truncate, so an existing file keeps its content. FileWriter
        	// throws IOException when the directory is missing, which sends control to mkdirs. The
        	// file is closed and then deleted, so the check leaves no file behind.
        	FileWriter fw = new FileWriter("/mnt/sdcard/Android/data/br.com.example.placar/teste.txt", true);
        	fw.close();
        	File teste = new File("/mnt/sdcard/Android/data/br.com.example.placar/teste.txt");
        	teste.delete();
		} catch (IOException e) {
        	// mkdirs also creates any missing parent directories.
        	File placarDir = new File("/mnt/sdcard/Android/data/br.com.example.placar");
        	placarDir.mkdirs();
		}
       
		context = getApplicationContext();
        db = new Database(context);
        // criarBanco runs before resetStart, so db is set up before any button handler can use it.
        db.criarBanco();
        resetStart();
	}

	/**
	 * Runs on every pause, including after sair calls finish. It saves the session as lastconf.txt
	 * plus one history file per player, so that resetStart can rebuild it on the next launch.
	 */
	@Override
	protected void onPause(){
		super.onPause();
		
		lastconfPath = "/mnt/sdcard/Android/data/br.com.example.placar/lastconf.txt";
		
		// The three-player form adds the jogador3, pontos3 and geral3 keys and writes hist3. With
		// the default names after a reset the text begins "jogador1=Jogador 1\njogador2=Jogador
		// 2\njogador3=Jogador 3\npontos1=0", and so on.
		if (threePlayers) {
			// The pontos values are taken from the view text, which each scoring handler sets to
			// String.valueOf(soma). resetStart parses them back with Integer.valueOf, so the text
			// must stay a plain integer. Properties.load reads one key per line and treats
			// backslashes as escapes, which bounds what a name can hold.
			lastconfText = "jogador1=" + jogador1.getText().toString() +
							"\njogador2=" + jogador2.getText().toString() +
							"\njogador3=" + jogador3.getText().toString() +
							"\npontos1=" + pontos1.getText().toString() +
							"\npontos2=" + pontos2.getText().toString() +
							"\npontos3=" + pontos3.getText().toString() +
							"\nwinscore=" + String.valueOf(win) +
							"\njogada=" + jogada +
							"\ngeral1=" + placar1 +
							"\ngeral2=" + placar2 +
							"\ngeral3=" + placar3 +
							"\nnewsave=" + String.valueOf(newSave) +
							"\nidatual=" + String.valueOf(idAtual) +
							"\nsound=" + String.valueOf(soundEnabled) + 
							"\nthreePlayers=" + String.valueOf(threePlayers);
			
			// Only three-player mode writes lasthist3.txt. resetStart reads it only when
			// threePlayers parses as true.
			lastHist3Path = "/mnt/sdcard/Android/data/br.com.example.placar/lasthist3.txt";

			writeFile(hist3, lastHist3Path);
		} else if (!threePlayers) {
			lastconfText = "jogador1=" + jogador1.getText().toString() +
							"\njogador2=" + jogador2.getText().toString() +
							"\npontos1=" + pontos1.getText().toString() +
							"\npontos2=" + pontos2.getText().toString() +
							"\nwinscore=" + String.valueOf(win) +
							"\njogada=" + jogada +
							"\ngeral1=" + placar1 +
							"\ngeral2=" + placar2 +
							"\nnewsave=" + String.valueOf(newSave) +
							"\nidatual=" + String.valueOf(idAtual) +
							"\nsound=" + String.valueOf(soundEnabled) +
							"\nthreePlayers=" + String.valueOf(threePlayers);
		}

		// The first two history files are written in both modes.
		lastHist1Path = "/mnt/sdcard/Android/data/br.com.example.placar/lasthist1.txt";
		lastHist2Path = "/mnt/sdcard/Android/data/br.com.example.placar/lasthist2.txt";
		
		// writeFile deletes and rewrites each file. A failure shows a toast and onPause still goes
		// on to the next file.
		writeFile(lastconfText, lastconfPath);
		writeFile(hist1, lastHist1Path);
		writeFile(hist2, lastHist2Path);
	}
    
    /**
     * idJogo2 is the last row tapped in the two-player list of the load dialog. Without a row tapped
     * in this dialog nothing is loaded, since idJogo2 may still name an earlier or a missing row.
     * threePlayers is set before reset so that the two-player layout is built. The loaded values
     * then overwrite what reset cleared.
     */
    public void loadJogo2 (View v) {
    	if (list2.getCheckedItemPosition() != ListView.INVALID_POSITION) {
    		threePlayers = false;
        	reset (null);
        	// Only the fields set below are taken from the row. reset has already zeroed the rest,
        	// such as placar3.
        	jogo2 = db.loadJogo2(idJogo2);
    		idAtual = jogo2.getId();
	    	nome1 = jogo2.getJogador1();
	    	jogador1.setText(nome1);
	    	nome2 = jogo2.getJogador2();
	    	jogador2.setText(nome2);
	    	soma1 = jogo2.getPontos1();
	    	pontos1.setText(String.valueOf(soma1));
	    	soma2 = jogo2.getPontos2();
	    	pontos2.setText(String.valueOf(soma2));
	    	placar1 = jogo2.getGeral1();
	    	geral1.setText(String.valueOf(placar1));
	    	placar2 = jogo2.getGeral2();
	    	geral2.setText(String.valueOf(placar2));
	    	hist1 = jogo2.getHist1();
	    	hist2 = jogo2.getHist2();
	    	win = jogo2.getWinscore();
	    	jogada = jogo2.getJogada();
	    	numjog.setText("Jogada: " + String.valueOf(jogada));
	    	// The sound flag is stored as the text of a boolean. Boolean.valueOf gives true only
	    	// for "true" in any letter case, so any other value or null turns sound off.
	    	soundEnabled = Boolean.valueOf(jogo2.getSound());
	    	// Binds the session to the loaded row, so the save button then updates it through
	    	// salvar.
	    	newSave = false;
	    	save.setBackgroundResource(R.drawable.button_kingspades);
	    	Toast.makeText(context, "Jogo carregado!", Toast.LENGTH_SHORT).show();
    	} else if (list2.getCount() == 0) Toast.makeText(context, "Nenhum jogo salvo!", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Works like loadJogo2 for three-player rows. threePlayers is set to true before reset so that
     * reset sets the three-player layout and finds jogador3, pontos3 and geral3 before they are
     * written.
     */
    public void loadJogo3 (View v) {
    	if (list3.getCheckedItemPosition() != ListView.INVALID_POSITION) {
    		threePlayers = true;
        	reset (null);
        	jogo3 = db.loadJogo3(idJogo3);
    		idAtual = jogo3.getId();
	    	nome1 = jogo3.getJogador1();
	    	jogador1.setText(nome1);
	    	nome2 = jogo3.getJogador2();
	    	jogador2.setText(nome2);
	    	nome3 = jogo3.getJogador3();
	    	jogador3.setText(nome3);
	    	soma1 = jogo3.getPontos1();
	    	pontos1.setText(String.valueOf(soma1));
	    	soma2 = jogo3.getPontos2();
	    	pontos2.setText(String.valueOf(soma2));
	    	soma3 = jogo3.getPontos3();
	    	pontos3.setText(String.valueOf(soma3));
	    	
	    	placar1 = jogo3.getGeral1();
	    	geral1.setText(String.valueOf(placar1));
	    	placar2 = jogo3.getGeral2();
	    	geral2.setText(String.valueOf(placar2));
	    	// placar3 and soma3 are boxed Integers. String.valueOf prints them as numbers.
	    	placar3 = jogo3.getGeral3();
	    	geral3.setText(String.valueOf(placar3));
	    	hist1 = jogo3.getHist1();
	    	hist2 = jogo3.getHist2();
	    	hist3 = jogo3.getHist3();
	    	win = jogo3.getWinscore();
	    	jogada = jogo3.getJogada();
	    	numjog.setText("Jogada: " + String.valueOf(jogada));
	    	soundEnabled = Boolean.valueOf(jogo3.getSound());
	    	newSave = false;
	    	save.setBackgroundResource(R.drawable.button_kingspades);
	    	Toast.makeText(context, "Jogo carregado!", Toast.LENGTH_SHORT).show();
    	} else if (list3.getCount() == 0) Toast.makeText(context, "Nenhum jogo salvo!", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Deletes the checked two-player row, then refills the list from the database. It relies on
     * load having run, since only load assigns list2.
     */
    public void removeJogo2 (View v) {
    	if (list2.getCheckedItemPosition() != ListView.INVALID_POSITION) {
    		db.removerJogo2(idJogo2);
    		// The mode check matters because idAtual may be the id of a three-player game with the
    		// same number. Only a match in two-player mode unbinds the session, so that salvar
    		// does not update a row that is gone.
    		if (idJogo2 == idAtual && !threePlayers) {
    			newSave = true;
    			save.setBackgroundResource(R.drawable.kingspades_disabled);
    		}
        	// carregarJogos2 rebuilds db.adapter2, and setting it again makes the list show the
        	// deletion.
        	db.carregarJogos2();
        	list2.setAdapter(db.adapter2);
    	} else if (list2.getCount() == 0) Toast.makeText(context, "Nenhum jogo salvo!", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * The three-player counterpart of removeJogo2. It unbinds the session only if the deleted id
     * matches idAtual while three-player mode is active.
     */
    public void removeJogo3 (View v) {
    	if (list3.getCheckedItemPosition() != ListView.INVALID_POSITION) {
    		db.removerJogo3(idJogo3);
    		if (idJogo3 == idAtual && threePlayers) {
    			newSave = true;
    			save.setBackgroundResource(R.drawable.kingspades_disabled);
    		}
        	db.carregarJogos3();
        	list3.setAdapter(db.adapter3);
    	} else if (list3.getCount() == 0) Toast.makeText(context, "Nenhum jogo salvo!", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Builds and shows the load dialog. loadJogo2, loadJogo3, removeJogo2 and removeJogo3 read
     * list2 and list3, which only this method assigns, so they rely on it having run.
     */
    public void load (View v) {
    	View load = null;
		// Whichever layout highDens selects must contain listView2 and listView3, because they are
		// looked up below.
		if (highDens) load = View.inflate(this, R.layout.load, null);
		else if (!highDens) load = View.inflate(this, R.layout.load_low, null);
		
        // Both adapters are refreshed before the dialog opens, so the lists show the rows
        // currently in the database.
        db.carregarJogos2();
        db.carregarJogos3();
    		
        AlertDialog.Builder loadAlert = new AlertDialog.Builder(this);
    	loadAlert.setTitle("Load de Jogos");
    	loadAlert.setView(load);
        	
    	// A null listener means Ok only closes the dialog. The chosen row stays in idJogo2 and
    	// idJogo3.
    	loadAlert.setNeutralButton("Ok", null);
    	loadAlert.show();
        	
    	// The lists are looked up on the inflated view, not on the activity, so this works after
    	// show().
    	list2 = (ListView) load.findViewById(R.id.listView2);
    	list3 = (ListView) load.findViewById(R.id.listView3);
    	list2.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list2.setAdapter(db.adapter2);
        list3.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list3.setAdapter(db.adapter3);
        list2.setOnItemClickListener(new OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> lista, View view, int pos, long id) {
        		// Keeps the tapped row object and its id. ListView's single choice mode marks the
        		// row as checked, which the loadJogo and removeJogo methods test.
        		jogo2 = (Jogo2)lista.getItemAtPosition(pos);
        		idJogo2 = jogo2.getId();
        		// Pressed and selected states only change how the tapped row is drawn.
        		view.setPressed(true);
        		view.setSelected(true);
        	}
        });
        
        list3.setOnItemClickListener(new OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> lista, View view, int pos, long id) {
        		// Same as the two-player listener, for the three-player list.
        		jogo3 = (Jogo3)lista.getItemAtPosition(pos);
        		idJogo3 = jogo3.getId();
        		view.setPressed(true);
        		view.setSelected(true);
        	}
        });
    } 
    
    /**
     * Reads the whole file as UTF-8 and adds '\n' after each line, so "a\nb" comes back as
     * "a\nb\n". It returns "0\n\n" if the file cannot be opened or a read fails partway; in the
     * second case the partly read text is discarded.
     */
    public String readFile(File file) {
        String text = "0\n\n";
        try {
	        InputStreamReader filereader = new InputStreamReader(
	         new FileInputStream(file), "UTF-8");
	         BufferedReader buffreader = new BufferedReader(filereader);
	         String line;
	         StringBuilder text1 = new StringBuilder();
	         try {
	            while ((line = buffreader.readLine()) != null) {
	            	text1.append(line);
	            	text1.append('\n');
	            }
	            buffreader.close();
	            text = text1.toString();
	         } catch (IOException e) {
	         }
        } catch (IOException e1) {
        }
        return text;
    }
    
    /**
     * wasThreePlayers keeps the mode that was active when the dialog opened. Only Ok takes the
     * checkbox into threePlayers and compares the two to decide whether the layout must be rebuilt,
     * so Cancel leaves the mode as it was.
     */
    public void config (View v) {
    	AlertDialog.Builder configAlert = new AlertDialog.Builder(this);
    	configAlert.setTitle("Configurações");
        wasThreePlayers = threePlayers;
        
        // The dialog is built entirely in code. It has a label and an input for each name, a row
        // for the target score and a column with the two checkboxes.
        TextView name1 = new TextView(this);
        name1.setText(" Jogador 1: ");
        name1.setTextSize(14);
        name1.setTextColor(Color.BLACK);
        final TextView name2 = new TextView(this);
        name2.setText(" Jogador 2: ");
        name2.setTextSize(14);
        name2.setTextColor(Color.BLACK);
        final TextView name3 = new TextView(this);
        name3.setText(" Jogador 3: ");
        name3.setTextSize(14);
        name3.setTextColor(Color.BLACK);
        TextView winpoints = new TextView(this);
        winpoints.setText("Placar Vencedor: ");
        winpoints.setTextSize(20);
        winpoints.setTextColor(Color.BLACK);
        final EditText inputName1 = new EditText(this);
        inputName1.setText(jogador1.getText().toString());
        inputName1.setEms(10);
        inputName1.setSelectAllOnFocus(true);
        final EditText inputName2 = new EditText(this);
        inputName2.setText(jogador2.getText().toString());
        inputName2.setEms(10);
        inputName2.setSelectAllOnFocus(true);
        final EditText inputName3 = new EditText(this);
        // The third name starts empty. It is filled from jogador3 only when the dialog opened in
        // three-player mode, because otherwise jogador3 is null or a view of an earlier layout.
        inputName3.setText("");
        inputName3.setEms(10);
        inputName3.setSelectAllOnFocus(true);
        final EditText inputScore = new EditText(this);
        inputScore.setText(String.valueOf(win));
        inputScore.setEms(3);
        inputScore.setSelectAllOnFocus(true);
        // The numeric input type restricts the keyboard, and an empty field is handled when Ok is
        // pressed.
        inputScore.setInputType(InputType.TYPE_CLASS_NUMBER);
        final CheckBox three = new CheckBox(this);
        three.setText(" 3 Jogadores");
    	three.setTextSize(20);
    	if (threePlayers) {
    		three.setChecked(true);
    		name3.setVisibility(View.VISIBLE);
        	inputName3.setVisibility(View.VISIBLE); 
        	if (wasThreePlayers) inputName3.setText(jogador3.getText().toString());
    	} else if (!threePlayers) {
    		three.setChecked(false);
    		name3.setVisibility(View.INVISIBLE);
        	inputName3.setVisibility(View.INVISIBLE);
    	}
    	// Shows or hides the third name row while the box is toggled. threePlayers is not changed
    	// until Ok is pressed. INVISIBLE keeps the row's space, so the dialog does not change
    	// size.
    	three.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    		@Override
    		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    			if (isChecked) {
    				name3.setVisibility(View.VISIBLE);
    	        	inputName3.setVisibility(View.VISIBLE); 
    	        	if (wasThreePlayers) inputName3.setText(jogador3.getText().toString());
    			} else if (!isChecked) {
    				name3.setVisibility(View.INVISIBLE);
    	        	inputName3.setVisibility(View.INVISIBLE);
    			}
    		}
    	});
    	final CheckBox sound = new CheckBox(this);
        sound.setText(" Habilitar Efeitos Sonoros");
        sound.setTextSize(20);
        if (soundEnabled) sound.setChecked(true);
        else if (!soundEnabled) sound.setChecked(false);
    	// An empty TextView that only adds space below the checkboxes.
    	TextView lab = new TextView(this);
    	lab.setTextSize(20);

        // The root column holds four horizontal rows (name 1, name 2, name 3, target score)
        // followed by a vertical column with the checkboxes.
        LinearLayout dialogLayout = new LinearLayout(this);
        LinearLayout dialogLayout1 = new LinearLayout(this);
        LinearLayout dialogLayout2 = new LinearLayout(this);
        LinearLayout dialogLayout3 = new LinearLayout(this);
        LinearLayout dialogLayout4 = new LinearLayout(this);
        LinearLayout dialogLayout5 = new LinearLayout(this);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout1.setOrientation(LinearLayout.HORIZONTAL);
        dialogLayout2.setOrientation(LinearLayout.HORIZONTAL);
        dialogLayout3.setOrientation(LinearLayout.HORIZONTAL);
        dialogLayout4.setOrientation(LinearLayout.HORIZONTAL);
        dialogLayout5.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.setGravity(Gravity.CENTER_VERTICAL);
        dialogLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogLayout3.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogLayout4.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogLayout5.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogLayout1.addView(name1);
        dialogLayout1.addView(inputName1);
        dialogLayout2.addView(name2);
        dialogLayout2.addView(inputName2);
        dialogLayout3.addView(name3);
        dialogLayout3.addView(inputName3);
        dialogLayout4.addView(winpoints);
        dialogLayout4.addView(inputScore);
        dialogLayout5.addView(three);
        dialogLayout5.addView(sound);
        dialogLayout5.addView(lab);
        dialogLayout.addView(dialogLayout1);
        dialogLayout.addView(dialogLayout2);
        dialogLayout.addView(dialogLayout3);
        dialogLayout.addView(dialogLayout4);
        dialogLayout.addView(dialogLayout5);
        dialogLayout.setBackgroundColor(Color.WHITE);
        configAlert.setView(dialogLayout);
        
        configAlert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int whichButton) {
        		if (sound.isChecked()) soundEnabled = true;
        		else if (!sound.isChecked()) soundEnabled = false;
        		
        		threePlayers = three.isChecked();
        		// threePlayers now reflects the checkbox. Names go into nome first
        		// because reset copies nome into the new views. The setText calls after reset then
        		// reach the rebuilt views, since reset reassigns the jogador fields. Switching
        		// modes this way also clears all scores.
        		if (!threePlayers) {
        			nome1 = inputName1.getText().toString();
        			nome2 = inputName2.getText().toString();
        			if (wasThreePlayers != three.isChecked()) reset(null);
        			jogador1.setText(nome1);
        			jogador2.setText(nome2);
        		} else if (threePlayers) {
        			nome1 = inputName1.getText().toString();
        			nome2 = inputName2.getText().toString();
        			nome3 = inputName3.getText().toString();
        			if (wasThreePlayers != three.isChecked()) reset(null);
        			jogador1.setText(nome1);
            		jogador2.setText(nome2);
            		jogador3.setText(nome3);
        		}
        		// An empty field restores the default of 3000. Text outside the int range makes
        		// Integer.valueOf throw NumberFormatException.
        		if (inputScore.getText().toString().contentEquals("")) win = 3000;
        		else win = Integer.valueOf(inputScore.getText().toString());
        	}
        });

        // Cancel does nothing, so neither the names, the mode, the sound nor the target change.
        configAlert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int whichButton) {
        	}
        });
        configAlert.show();
    }
    
    /**
     * Starts a fresh game in the current mode. It sets the layout for threePlayers and rebinds
     * every view field, then zeroes sums, rounds won, jogada and histories while keeping the names
     * from nome. It also unbinds the session from any saved row. The View argument is not read, so
     * the other methods call it with null.
     */
    public void reset(View v) {
    	if (threePlayers) {
    		// The third player's views exist only in screen3, so they are found and cleared here,
    		// before the views both layouts share.
    		setContentView(SplashScreen.screen3);
    		jogador3 = (TextView) findViewById(R.id.jogador3);
    		pontos3 = (TextView) findViewById(R.id.pontos_3);
    		inserir3 = (EditText) findViewById(R.id.inserir3);
    		negat3 = (CheckBox) findViewById(R.id.neg3);
    		geral3 = (TextView) findViewById(R.id.geral3);
    		inserir3.setSelectAllOnFocus(true);
    		// placar3 and soma3 are zeroed only in three-player mode. In two-player mode they keep
    		// their earlier values.
    		placar3 = 0; 
    		geral3.setText(String.valueOf(placar3));
    		soma3 = 0;
    		pontos3.setText(String.valueOf(soma3));
    		jogador3.setText(nome3);
    	} else if (!threePlayers) {
    		setContentView(SplashScreen.screen);
    	}
    	ban = (LinearLayout) findViewById(R.id.banner_box);
    	jogador1 = (TextView) findViewById(R.id.jogador1);
    	jogador2 = (TextView) findViewById(R.id.jogador2);
    	pontos1 = (TextView) findViewById(R.id.pontos_1);
    	pontos2 = (TextView) findViewById(R.id.pontos_2);
    	inserir1 = (EditText) findViewById(R.id.inserir1);
    	inserir2 = (EditText) findViewById(R.id.inserir2);
    	negat1 = (CheckBox) findViewById(R.id.neg1);
    	negat2 = (CheckBox) findViewById(R.id.neg2);
    	numjog = (TextView) findViewById(R.id.jogada);
    	geral1 = (TextView) findViewById(R.id.geral1);
    	geral2 = (TextView) findViewById(R.id.geral2);
    	save = (Button) findViewById(R.id.button_salvar);
    	// The layout has a new button object, so its listener is attached again. It updates the
    	// bound row, or asks for a new save when the session is not bound.
    	save.setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			if (!newSave) salvar();
    			else if (newSave) Toast.makeText(context, "Salve um jogo novo!", Toast.LENGTH_SHORT).show();
    		}
    	});
    	
    	inserir1.setSelectAllOnFocus(true);
    	inserir2.setSelectAllOnFocus(true);
		jogador1.setText(nome1);
		jogador2.setText(nome2);
		soma1 = 0;
		soma2 = 0;
		// Each history restarts with a round header and a starting total of 0, to which somar
		// appends entries such as "0 + 150 =\t\n150\n\n". hist3 is reset in both modes.
		hist1 = "Jogada 1\n\n0\n\n";
		hist2 = "Jogada 1\n\n0\n\n";
		hist3 = "Jogada 1\n\n0\n\n";
    	jogada = 1;
		numjog.setText("Jogada: " + String.valueOf(jogada));
		placar1 = 0;
		placar2 = 0;
		geral1.setText(String.valueOf(placar1));
		geral2.setText(String.valueOf(placar2));
		pontos1.setText(String.valueOf(soma1));
		pontos2.setText(String.valueOf(soma2));
		newSave = true;
		save.setBackgroundResource(R.drawable.kingspades_disabled);
		if (soundEnabled) tocar(R.raw.shufflingcards);
		// A View can have only one parent, and the previous AdView still belongs to the banner box
		// of the replaced layout. A new AdView is therefore created for the new box.
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		ban.addView(adView);
		adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
    }
    
    /**
     * Restores the last session. It loads lastconf.txt, sets the layout that threePlayers names,
     * binds the views and fills them from the stored keys and history files. The first launch,
     * with no file, or a missing numeric key makes a call throw, and control goes to the catch,
     * which starts a fresh game.
     */
    public void resetStart() {
    	try {
	    	prop = new Properties();
	    	
	    	File lastconfFile = new File("/mnt/sdcard/Android/data/br.com.example.placar/lastconf.txt");
	    	File lastHist1File = new File("/mnt/sdcard/Android/data/br.com.example.placar/lasthist1.txt");
		
			File lastHist2File = new File("/mnt/sdcard/Android/data/br.com.example.placar/lasthist2.txt");
			
			// try-with-resources closes the reader. A missing file raises FileNotFoundException,
			// which leads to reset.
			try (InputStreamReader isr = new InputStreamReader(new FileInputStream(lastconfFile), "UTF-8")) {
		    	prop.load(isr);
			}
	    	// parseBoolean returns true only for "true" in any letter case, so a missing key gives
	    	// two-player mode.
	    	threePlayers = Boolean.parseBoolean(prop.getProperty("threePlayers"));
	    	
	    	if (threePlayers) {
	    		File lastHist3File = new File("/mnt/sdcard/Android/data/br.com.example.placar/lasthist3.txt");	    		
	    		setContentView(SplashScreen.screen3);
	    		soundEnabled = Boolean.parseBoolean(prop.getProperty("sound"));
	    		jogador3 = (TextView) findViewById(R.id.jogador3);
	    		pontos3 = (TextView) findViewById(R.id.pontos_3);
	    		inserir3 = (EditText) findViewById(R.id.inserir3);
	    		negat3 = (CheckBox) findViewById(R.id.neg3);
	    		geral3 = (TextView) findViewById(R.id.geral3);
	    		inserir3.setSelectAllOnFocus(true);
	    		nome3 = prop.getProperty("jogador3");
	    		// Integer.valueOf throws NumberFormatException on a missing key or on text that is
	    		// not a number, and the catch then falls back to reset.
	    		soma3 = Integer.valueOf(prop.getProperty("pontos3"));
	    		// readFile returns "0\n\n" when a history file is missing, so a missing history
	    		// does not trigger reset.
	    		hist3 = readFile(lastHist3File);
	    		placar3 = Integer.parseInt(prop.getProperty("geral3"));
	    		jogador3.setText(nome3);
	    		geral3.setText(String.valueOf(placar3));
	    		pontos3.setText(String.valueOf(soma3));
	    	} else if (!threePlayers){
	    		setContentView(SplashScreen.screen);
	    		soundEnabled = Boolean.parseBoolean(prop.getProperty("sound"));
	    	}
	    	
	    	ban = (LinearLayout) findViewById(R.id.banner_box);
	    	jogador1 = (TextView) findViewById(R.id.jogador1);
	    	jogador2 = (TextView) findViewById(R.id.jogador2);
	    	pontos1 = (TextView) findViewById(R.id.pontos_1);
	    	pontos2 = (TextView) findViewById(R.id.pontos_2);
	    	inserir1 = (EditText) findViewById(R.id.inserir1);
	    	inserir2 = (EditText) findViewById(R.id.inserir2);
	    	negat1 = (CheckBox) findViewById(R.id.neg1);
	    	negat2 = (CheckBox) findViewById(R.id.neg2);
	    	numjog = (TextView) findViewById(R.id.jogada);
	    	geral1 = (TextView) findViewById(R.id.geral1);
	    	geral2 = (TextView) findViewById(R.id.geral2);
	    	save = (Button) findViewById(R.id.button_salvar);
	    	
	    	save.setOnClickListener(new OnClickListener() {
	    		@Override
	    		public void onClick(View v) {
	    			if (!newSave) salvar();
	    			else if (newSave) Toast.makeText(context, "Salve um jogo novo!", Toast.LENGTH_SHORT).show();
	    		}
	    	});
	    	inserir1.setSelectAllOnFocus(true);
	    	inserir2.setSelectAllOnFocus(true);
	    	// A missing name key gives null here, since getProperty does not throw.
	    	nome1 = prop.getProperty("jogador1");
	    	nome2 = prop.getProperty("jogador2");
	    	// These keys hold the view texts that onPause wrote, so they parse back to the sums
	    	// shown before the pause.
	    	soma1 = Integer.valueOf(prop.getProperty("pontos1"));
	    	soma2 = Integer.valueOf(prop.getProperty("pontos2"));
	    	jogada = Integer.valueOf(prop.getProperty("jogada"));
	    	placar1 = Integer.valueOf(prop.getProperty("geral1"));
	    	placar2 = Integer.valueOf(prop.getProperty("geral2"));
	    	
	    	hist1 = readFile(lastHist1File);
    		hist2 = readFile(lastHist2File);
	    		
	    	win = Integer.parseInt(prop.getProperty("winscore"));
	    	// newSave and idatual restore whether the session is bound to a saved row, and to
	    	// which one.
	    	newSave = Boolean.parseBoolean(prop.getProperty("newsave"));
	    	idAtual = Integer.parseInt(prop.getProperty("idatual"));
	    	
	    	jogador1.setText(nome1);
	    	jogador2.setText(nome2);
	    	numjog.setText("Jogada: " + String.valueOf(jogada));
	    	geral1.setText(String.valueOf(placar1));
	    	geral2.setText(String.valueOf(placar2));
	    	pontos1.setText(String.valueOf(soma1));
	    	pontos2.setText(String.valueOf(soma2));
	    } catch (Exception e) {
	    	// reset rebuilds the layout and already sets the save button, the sound and the banner,
	    	// so the lines after the catch are for the restored session only.
	    	reset(null);
	    	return;
	    }
    	// The save button background shows whether the restored session is bound to a saved row.
    	if (newSave) save.setBackgroundResource(R.drawable.kingspades_disabled);
    	else if (!newSave) save.setBackgroundResource(R.drawable.button_kingspades);
    	// The shuffle sound is played here only on a successful restore. On failure, reset plays
    	// it.
    	if (soundEnabled) tocar(R.raw.shufflingcards);
    	// ban belongs to the restored layout, and adView here is the one created in onCreate.
    	ban.addView(adView);
		adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
    }
    
    /**
     * Copies the live state into jogo2 or jogo3, according to the mode, and inserts it with
     * gravarJogo2 or gravarJogo3. Names come from the views, and sound is stored as "true" or
     * "false", which loadJogo reads back with Boolean.valueOf.
     */
    public void salvarNovo (View v) {
    	if (threePlayers) {
        	jogo3.setJogador1(jogador1.getText().toString());
        	jogo3.setJogador2(jogador2.getText().toString());
        	jogo3.setJogador3(jogador3.getText().toString());
        	jogo3.setPontos1(soma1);
        	jogo3.setPontos2(soma2);
        	jogo3.setPontos3(soma3);
        	jogo3.setWinscore(win);
        	jogo3.setJogada(jogada);
        	jogo3.setGeral1(placar1);
        	jogo3.setGeral2(placar2);
        	jogo3.setGeral3(placar3);
        	jogo3.setHist1(hist1);
        	jogo3.setHist2(hist2);
        	jogo3.setHist3(hist3);
        	jogo3.setSound(String.valueOf(soundEnabled));
        	db.gravarJogo3(jogo3);
      	} else if (!threePlayers) {
        	jogo2.setJogador1(jogador1.getText().toString());
        	jogo2.setJogador2(jogador2.getText().toString());
        	jogo2.setPontos1(soma1);
        	jogo2.setPontos2(soma2);
        	jogo2.setWinscore(win);
        	jogo2.setJogada(jogada);
        	jogo2.setGeral1(placar1);
        	jogo2.setGeral2(placar2);
        	jogo2.setHist1(hist1);
        	jogo2.setHist2(hist2);
        	jogo2.setSound(String.valueOf(soundEnabled));
        	db.gravarJogo2(jogo2);
      	}
    	// Marks the session as saved, which enables salvar through the save button.
    	newSave = false;
    	save.setBackgroundResource(R.drawable.button_kingspades);
    	Toast.makeText(context, "Novo jogo salvo!", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Updates the row named by idAtual with the live state. It does nothing when newSave is true;
     * the button listener already checks that before calling.
     */
    public void salvar () {
    	if (!newSave) {
    		if (threePlayers) {
    			// The id picks which stored row alterarJogo3 overwrites. All other fields are
    			// copied from the current fields and views.
    			jogo3.setId(idAtual);
    			jogo3.setJogador1(jogador1.getText().toString());
    	     	jogo3.setJogador2(jogador2.getText().toString());
    	     	jogo3.setJogador3(jogador3.getText().toString());
    	     	jogo3.setPontos1(soma1);
    	     	jogo3.setPontos2(soma2);
    	     	jogo3.setPontos3(soma3);
	    		jogo3.setWinscore(win);
	    		jogo3.setJogada(jogada);
	    		jogo3.setGeral1(placar1);
	    		jogo3.setGeral2(placar2);
	    		jogo3.setGeral3(placar3);
	    		jogo3.setHist1(hist1);
	    		jogo3.setHist2(hist2);
	    		jogo3.setHist3(hist3);
	    		jogo3.setSound(String.valueOf(soundEnabled));
	    		db.alterarJogo3(jogo3);  			
    		} else if (!threePlayers) {
    			jogo2.setId(idAtual);
	    		jogo2.setJogador1(jogador1.getText().toString());
	     		jogo2.setJogador2(jogador2.getText().toString());
	     		jogo2.setPontos1(soma1);
	     		jogo2.setPontos2(soma2);
	    		jogo2.setWinscore(win);
	    		jogo2.setJogada(jogada);
	    		jogo2.setGeral1(placar1);
	    		jogo2.setGeral2(placar2);
	    		jogo2.setHist1(hist1);
	    		jogo2.setHist2(hist2);
	    		jogo2.setSound(String.valueOf(soundEnabled));
	    		db.alterarJogo2(jogo2);
    		}
    		Toast.makeText(context, "Jogo salvo!", Toast.LENGTH_SHORT).show();
    	}
    }
    
    /**
     * Deleting the file first and then opening it in append mode writes a fresh file with only
     * text. try-with-resources flushes and closes the writer. Any exception, including a null
     * text, ends in a toast that names the path, and the method returns normally.
     */
    public void writeFile(String text, String path) {
    	File file = new File(path);
        file.delete();
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(path, true))) {
        	bw.write(text);
        } catch (Exception e) {
        	Toast.makeText(this, "Erro ao salvar no caminho: " + path, Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Shows one history column a player, after a blank left margin.
     */
    public void historico(View v) {
    	AlertDialog.Builder histAlert = new AlertDialog.Builder(this);
    	histAlert.setTitle("Histórico de Pontos");
        
        TextView coluna1 = new TextView(this);
        coluna1.setText(hist1);
        coluna1.setTextColor(Color.BLACK);
        TextView coluna2 = new TextView(this);
        coluna2.setText(hist2);
        coluna2.setTextColor(Color.BLACK);
        TextView coluna3 = new TextView(this);
        coluna3.setText(hist3);
        coluna3.setTextColor(Color.BLACK);
        // A column of spaces that acts as a left margin before the history columns.
        TextView margem = new TextView(this);
        margem.setText("     ");

        LinearLayout dialogLayout = new LinearLayout(this);
        // A vertical scroll view wraps a horizontal one, so long and wide histories can scroll
        // both ways.
        ScrollView sv1 = new ScrollView(this);
        HorizontalScrollView hsv = new HorizontalScrollView(this);
        dialogLayout.setOrientation(LinearLayout.HORIZONTAL);
        dialogLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogLayout.addView(margem);
        dialogLayout.addView(coluna1);
        dialogLayout.addView(coluna2);
        // The third column is added only in three-player mode.
        if (threePlayers) dialogLayout.addView(coluna3);
        hsv.addView(dialogLayout);
        sv1.addView(hsv);
        sv1.setBackgroundColor(Color.WHITE);
        histAlert.setView(sv1);
        
        histAlert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int whichButton) {
        	}
        });
        histAlert.show();
    }
    
    /**
     * finish() leads to onPause, so the session is written to its files on the way out.
     */
    public void sair(View v) {
    	finish();
    }
    
    /**
     * Adds the entered points to each player's sum, or subtracts them when the player's negat box
     * is checked. It appends "old op entered =\t\nnew\n\n" to each history and then checks for a
     * round end. Example: soma1 = 2950, entry 100, box unchecked: hist1 gets "2950 + 100
     * =\t\n3050\n\n" and soma1 becomes 3050. With win = 3000 and the other sums lower, player 1
     * takes the round.
     */
    public void somar (View v) {
    	if (threePlayers) {
	    	// The placeholder text "Pontuação" counts as no entry, as does an empty field. Every
	    	// player's field must be filled before any sum changes.
	    	if (!inserir1.getText().toString().contentEquals("Pontuação") && 
	    		!inserir2.getText().toString().contentEquals("Pontuação") && 
	    		!inserir3.getText().toString().contentEquals("Pontuação") && 
	    		!inserir1.getText().toString().isEmpty() && 
	    		!inserir2.getText().toString().isEmpty() &&
	    		!inserir3.getText().toString().isEmpty()) {
				// Each player's sign is chosen separately, from that player's own checkbox.
				if(!negat1.isChecked()) {
					hist1 = hist1 + String.valueOf(soma1) + " + ";
					soma1 = soma1 + Integer.parseInt(inserir1.getText().toString());
				}
				
				else if (negat1.isChecked()) {
					hist1 = hist1 + String.valueOf(soma1) + " - ";
					soma1 = soma1 - Integer.parseInt(inserir1.getText().toString());
				}
				
				if(!negat2.isChecked()) {
					hist2 = hist2 + String.valueOf(soma2) + " + ";
					soma2 = soma2 + Integer.parseInt(inserir2.getText().toString());
				}
				
				else if (negat2.isChecked()) {
					hist2 = hist2 + String.valueOf(soma2) + " - ";
					soma2 = soma2 - Integer.parseInt(inserir2.getText().toString());
				}
				if(!negat3.isChecked()) {
					hist3 = hist3 + String.valueOf(soma3) + " + ";
					soma3 = soma3 + Integer.parseInt(inserir3.getText().toString());
				}
				
				else if (negat3.isChecked()) {
					hist3 = hist3 + String.valueOf(soma3) + " - ";
					soma3 = soma3 - Integer.parseInt(inserir3.getText().toString());
				}
				// The pontos views are updated before the history gets its closing part, which
				// uses the new sums.
				pontos1.setText(String.valueOf(soma1));
				pontos2.setText(String.valueOf(soma2));
				pontos3.setText(String.valueOf(soma3));
				hist1 = hist1 + inserir1.getText().toString() + " =\t\n" + String.valueOf(soma1) + "\n\n";
				hist2 = hist2 + inserir2.getText().toString() + " =\t\n" + String.valueOf(soma2) + "\n\n";
				hist3 = hist3 + inserir3.getText().toString() + " =\t\n" + String.valueOf(soma3) + "\n\n";
		    	}
	    	else Toast.makeText(this, "Insira um valor!", Toast.LENGTH_SHORT).show();
		    	// Round end rule: nothing happens until some sum reaches win. Otherwise the player
		    	// with the strictly highest sum among those at or above win takes the round. A tie
		    	// for that highest sum only shows "Empatou!" and keeps all sums, so play
		    	// continues. Example: 3100, 3100, 500 with win 3000 is a tie between players 1 and
		    	// 2.
		    	if (soma1 >= win && soma2 < win && soma3 < win) {
		    		// jogada is incremented before the histories are written, so the new header
		    		// shows the next round. After the first round this is "Jogada 2".
		    		jogada++;
		    		placar1++;
		    		numjog.setText("Jogada: " + jogada);
		    		geral1.setText(String.valueOf(placar1));
		    		// Every history gets the same winner line, a separator and the next round's
		    		// header with a starting total of 0, so the columns stay aligned.
		    		hist1 = hist1 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist2 = hist2 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist3 = hist3 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		// The sums are copied before they are zeroed, so that vencedor can show the
		    		// final score of the round.
		    		lastScore1 = soma1;
		    		lastScore2 = soma2;
		    		lastScore3 = soma3;
		    		soma1 = 0;
		    		soma2 = 0;
		    		soma3 = 0;
		    		
		    		pontos1.setText(String.valueOf(soma1));
		    		pontos2.setText(String.valueOf(soma2));
		    		pontos3.setText(String.valueOf(soma3));
		    		// Called last, after the views show 0, so the dialog's score comes from the
		    		// lastScore fields.
		    		vencedor(jogador1.getText().toString());
		    	} else if (soma1 < win && soma2 >= win && soma3 < win) {
		    		jogada++;
		    		placar2++;
		    		numjog.setText("Jogada: " + jogada);
		    		geral2.setText(String.valueOf(placar2));
		    		hist1 = hist1 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist2 = hist2 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist3 = hist3 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		lastScore1 = soma1;
		    		lastScore2 = soma2;
		    		lastScore3 = soma3;
		    		soma1 = 0;
		    		soma2 = 0;
		    		soma3 = 0;
		    		
		    		pontos1.setText(String.valueOf(soma1));
		    		pontos2.setText(String.valueOf(soma2));
		    		pontos3.setText(String.valueOf(soma3));
		    		vencedor(jogador2.getText().toString());
		    	} else if (soma1 >= win && soma2 >= win && soma3 < win  && soma1 > soma2) {
		    		jogada++;
		    		placar1++;
		    		numjog.setText("Jogada: " + jogada);
		    		geral1.setText(String.valueOf(placar1));
		    		hist1 = hist1 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist2 = hist2 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist3 = hist3 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		lastScore1 = soma1;
		    		lastScore2 = soma2;
		    		lastScore3 = soma3;
		    		soma1 = 0;
		    		soma2 = 0;
		    		soma3 = 0;
		    		
		    		pontos1.setText(String.valueOf(soma1));
		    		pontos2.setText(String.valueOf(soma2));
		    		pontos3.setText(String.valueOf(soma3));
		    		vencedor(jogador1.getText().toString());
		    	} else if (soma1 >= win && soma2 >= win && soma3 < win && soma2 > soma1) {
		    		jogada++;
		    		placar2++;
		    		numjog.setText("Jogada: "+ jogada);
		    		geral2.setText(String.valueOf(placar2));
		    		hist1 = hist1 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist2 = hist2 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist3 = hist3 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		lastScore1 = soma1;
		    		lastScore2 = soma2;
		    		lastScore3 = soma3;
		    		soma1 = 0;
		    		soma2 = 0;
		    		soma3 = 0;
		    		pontos1.setText(String.valueOf(soma1));
		    		pontos2.setText(String.valueOf(soma2));
		    		pontos3.setText(String.valueOf(soma3));
		    		vencedor(jogador2.getText().toString());
		    	} else if (soma1 < win && soma2 < win && soma3 >= win) {
		    		jogada++;
		    		placar3++;
		    		numjog.setText("Jogada: "+ jogada);
		    		geral3.setText(String.valueOf(placar3));
		    		hist1 = hist1 + "Vencedor: " + jogador3.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist2 = hist2 + "Vencedor: " + jogador3.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist3 = hist3 + "Vencedor: " + jogador3.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		lastScore1 = soma1;
		    		lastScore2 = soma2;
		    		lastScore3 = soma3;
		    		soma1 = 0;
		    		soma2 = 0;
		    		soma3 = 0;
		    		pontos1.setText(String.valueOf(soma1));
		    		pontos2.setText(String.valueOf(soma2));
		    		pontos3.setText(String.valueOf(soma3));
		    		vencedor(jogador3.getText().toString());
		    	} else if (soma1 >= win && soma2 < win && soma3 >= win && soma1 > soma3) {
		    		jogada++;
		    		placar1++;
		    		numjog.setText("Jogada: " + jogada);
		    		geral1.setText(String.valueOf(placar1));
		    		hist1 = hist1 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist2 = hist2 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist3 = hist3 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		lastScore1 = soma1;
		    		lastScore2 = soma2;
		    		lastScore3 = soma3;
		    		soma1 = 0;
		    		soma2 = 0;
		    		soma3 = 0;
		    		pontos1.setText(String.valueOf(soma1));
		    		pontos2.setText(String.valueOf(soma2));
		    		pontos3.setText(String.valueOf(soma3));
		    		vencedor(jogador1.getText().toString());
		    	} else if (soma1 >= win && soma2 < win && soma3 >= win && soma3 > soma1) {
		    		jogada++;
		    		placar3++;
		    		numjog.setText("Jogada: " + jogada);
		    		geral3.setText(String.valueOf(placar3));
		    		hist1 = hist1 + "Vencedor: " + jogador3.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist2 = hist2 + "Vencedor: " + jogador3.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist3 = hist3 + "Vencedor: " + jogador3.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		lastScore1 = soma1;
		    		lastScore2 = soma2;
		    		lastScore3 = soma3;
		    		soma1 = 0;
		    		soma2 = 0;
		    		soma3 = 0;
		    		pontos1.setText(String.valueOf(soma1));
		    		pontos2.setText(String.valueOf(soma2));
		    		pontos3.setText(String.valueOf(soma3));
		    		vencedor(jogador3.getText().toString());
		    	} else if (soma1 < win && soma2 >= win && soma3 >= win && soma2 > soma3) {
		    		jogada++;
		    		placar2++;
		    		numjog.setText("Jogada: " + jogada);
		    		geral2.setText(String.valueOf(placar2));
		    		hist1 = hist1 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist2 = hist2 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist3 = hist3 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		lastScore1 = soma1;
		    		lastScore2 = soma2;
		    		lastScore3 = soma3;
		    		soma1 = 0;
		    		soma2 = 0;
		    		soma3 = 0;
		    		pontos1.setText(String.valueOf(soma1));
		    		pontos2.setText(String.valueOf(soma2));
		    		pontos3.setText(String.valueOf(soma3));
		    		vencedor(jogador2.getText().toString());
		    	} else if (soma1 < win && soma2 >= win && soma3 >= win && soma3 > soma2) {
		    		jogada++;
		    		placar3++;
		    		numjog.setText("Jogada: " + jogada);
		    		geral3.setText(String.valueOf(placar3));
		    		hist1 = hist1 + "Vencedor: " + jogador3.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist2 = hist2 + "Vencedor: " + jogador3.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist3 = hist3 + "Vencedor: " + jogador3.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		lastScore1 = soma1;
		    		lastScore2 = soma2;
		    		lastScore3 = soma3;
		    		soma1 = 0;
		    		soma2 = 0;
		    		soma3 = 0;
		    		pontos1.setText(String.valueOf(soma1));
		    		pontos2.setText(String.valueOf(soma2));
		    		pontos3.setText(String.valueOf(soma3));
		    		vencedor(jogador3.getText().toString());
		    	} else if (soma1 >= win && soma2 >= win && soma3 >= win && soma2 > soma1 && soma2 > soma3) {
		    		jogada++;
		    		placar2++;
		    		numjog.setText("Jogada: " + jogada);
		    		geral2.setText(String.valueOf(placar2));
		    		hist1 = hist1 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist2 = hist2 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist3 = hist3 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		lastScore1 = soma1;
		    		lastScore2 = soma2;
		    		lastScore3 = soma3;
		    		soma1 = 0;
		    		soma2 = 0;
		    		soma3 = 0;
		    		pontos1.setText(String.valueOf(soma1));
		    		pontos2.setText(String.valueOf(soma2));
		    		pontos3.setText(String.valueOf(soma3));
		    		vencedor(jogador2.getText().toString());
		    	} else if (soma1 >= win && soma2 >= win && soma3 >= win && soma1 > soma2 && soma1 > soma3) {
		    		jogada++;
		    		placar1++;
		    		numjog.setText("Jogada: " + jogada);
		    		geral1.setText(String.valueOf(placar1));
		    		hist1 = hist1 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist2 = hist2 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist3 = hist3 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		lastScore1 = soma1;
		    		lastScore2 = soma2;
		    		lastScore3 = soma3;
		    		soma1 = 0;
		    		soma2 = 0;
		    		soma3 = 0;
		    		pontos1.setText(String.valueOf(soma1));
		    		pontos2.setText(String.valueOf(soma2));
		    		pontos3.setText(String.valueOf(soma3));
		    		vencedor(jogador1.getText().toString());
		    	} else if (soma1 >= win && soma2 >= win && soma3 >= win && soma3 > soma2 && soma3 > soma1) {
		    		jogada++;
		    		placar3++;
		    		numjog.setText("Jogada: " + jogada);
		    		geral3.setText(String.valueOf(placar3));
		    		hist1 = hist1 + "Vencedor: " + jogador3.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist2 = hist2 + "Vencedor: " + jogador3.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist3 = hist3 + "Vencedor: " + jogador3.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		lastScore1 = soma1;
		    		lastScore2 = soma2;
		    		lastScore3 = soma3;
		    		soma1 = 0;
		    		soma2 = 0;
		    		soma3 = 0;
		    		pontos1.setText(String.valueOf(soma1));
		    		pontos2.setText(String.valueOf(soma2));
		    		pontos3.setText(String.valueOf(soma3));
		    		vencedor(jogador3.getText().toString());
		    	} else if (soma1 >= win && soma2 >= win && soma3 >= win && soma3 == soma2 && soma3 == soma1) {
		    		// All three sums are equal and at or above win.
		    		Toast.makeText(this, "Empatou!", Toast.LENGTH_LONG).show();
		    	} else if (soma1 >= win && soma2 >= win && soma3 < win && soma2 == soma1) Toast.makeText(this, "Empatou!", Toast.LENGTH_LONG).show();
		    	else if (soma1 >= win && soma2 < win && soma3 >= win && soma3 == soma1) Toast.makeText(this, "Empatou!", Toast.LENGTH_LONG).show();
		    	else if (soma1 < win && soma2 >= win && soma3 >= win && soma2 == soma3) Toast.makeText(this, "Empatou!", Toast.LENGTH_LONG).show();
		    	else if (soma1 >= win && soma2 >= win && soma3 >= win && soma3 == soma2 && soma3 > soma1) Toast.makeText(this, "Empatou!", Toast.LENGTH_LONG).show();
		    	else if (soma1 >= win && soma2 >= win && soma3 >= win && soma3 == soma1 && soma3 > soma2) Toast.makeText(this, "Empatou!", Toast.LENGTH_LONG).show();
		    	else if (soma1 >= win && soma2 >= win && soma3 >= win && soma1 == soma2 && soma1 > soma3) Toast.makeText(this, "Empatou!", Toast.LENGTH_LONG).show();
		    	
    	} else if (!threePlayers) {
	    	// Two-player form of the same entry step. The same placeholder and empty-field checks
	    	// apply to both fields.
	    	if (!inserir1.getText().toString().contentEquals("Pontuação") && 
	    		!inserir2.getText().toString().contentEquals("Pontuação") && 
	    		!inserir1.getText().toString().isEmpty() && 
	    		!inserir2.getText().toString().isEmpty()) {
				// The four branches cover each combination of the two negat boxes. Each appends
				// the current sum and the sign to the history before it changes the sum.
				if(!negat1.isChecked() && !negat2.isChecked()) {
					hist1 = hist1 + String.valueOf(soma1) + " + ";
					hist2 = hist2 + String.valueOf(soma2) + " + ";
					soma1 = soma1 + Integer.parseInt(inserir1.getText().toString());
					soma2 = soma2 + Integer.parseInt(inserir2.getText().toString());
				}
				
				else if (negat1.isChecked() && !negat2.isChecked()) {
					hist1 = hist1 + String.valueOf(soma1) + " - ";
					hist2 = hist2 + String.valueOf(soma2) + " + ";
					soma1 = soma1 - Integer.parseInt(inserir1.getText().toString());
					soma2 = soma2 + Integer.parseInt(inserir2.getText().toString());
				}
				
				else if (!negat1.isChecked() && negat2.isChecked()) {
					hist1 = hist1 + String.valueOf(soma1) + " + ";
					hist2 = hist2 + String.valueOf(soma2) + " - ";
					soma1 = soma1 + Integer.parseInt(inserir1.getText().toString());
					soma2 = soma2 - Integer.parseInt(inserir2.getText().toString());
				}
				else {
					hist1 = hist1 + String.valueOf(soma1) + " - ";
					hist2 = hist2 + String.valueOf(soma2) + " - ";
					soma1 = soma1 - Integer.parseInt(inserir1.getText().toString());
					soma2 = soma2 - Integer.parseInt(inserir2.getText().toString());
				}
		    	pontos1.setText(String.valueOf(soma1));
				pontos2.setText(String.valueOf(soma2));
		    	// Completes each history entry with the entered number and the new sum, for
		    	// example "1200 - 50 =\t\n1150\n\n".
		    	hist1 = hist1 + inserir1.getText().toString() + " =\t\n" + String.valueOf(soma1) + "\n\n";
				hist2 = hist2 + inserir2.getText().toString() + " =\t\n" + String.valueOf(soma2) + "\n\n";
		    		
		    	}
		    	else Toast.makeText(this, "Insira um valor!", Toast.LENGTH_SHORT).show();
		    	// Same rule as in three-player mode: a sum at or above win that is strictly higher
		    	// than the other one wins the round, and equal sums at or above win only show
		    	// "Empatou!". Example: win 3000, soma1 3020, soma2 2990 gives the round to player
		    	// 1.
		    	if (soma1 >= win && soma2 < win) {
		    		jogada++;
		    		placar1++;
		    		numjog.setText("Jogada: " + jogada);
		    		geral1.setText(String.valueOf(placar1));
		    		hist1 = hist1 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist2 = hist2 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		lastScore1 = soma1;
		    		lastScore2 = soma2;
		    		soma1 = 0;
		    		soma2 = 0;
		    		pontos1.setText(String.valueOf(soma1));
		    		pontos2.setText(String.valueOf(soma2));
		    		vencedor(jogador1.getText().toString());
		    	} else if (soma2 >= win && soma1 < win) {
		    		jogada++;
		    		placar2++;
		    		numjog.setText("Jogada: " + jogada);
		    		geral2.setText(String.valueOf(placar2));
		    		hist1 = hist1 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist2 = hist2 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		lastScore1 = soma1;
		    		lastScore2 = soma2;
		    		soma1 = 0;
		    		soma2 = 0;
		    		pontos1.setText(String.valueOf(soma1));
		    		pontos2.setText(String.valueOf(soma2));
		    		vencedor(jogador2.getText().toString());
		    	} else if (soma1 >= win && soma2 >= win && soma1 > soma2) {
		    		jogada++;
		    		placar1++;
		    		numjog.setText("Jogada: " + jogada);
		    		geral1.setText(String.valueOf(placar1));
		    		hist1 = hist1 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist2 = hist2 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		lastScore1 = soma1;
		    		lastScore2 = soma2;
		    		soma1 = 0;
		    		soma2 = 0;
		    		pontos1.setText(String.valueOf(soma1));
		    		pontos2.setText(String.valueOf(soma2));
		    		vencedor(jogador1.getText().toString());
		    	} else if (soma1 >= win && soma2 >= win && soma2 > soma1) {
		    		jogada++;
		    		placar2++;
		    		numjog.setText("Jogada: "+ jogada);
		    		geral2.setText(String.valueOf(placar2));
		    		hist1 = hist1 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		hist2 = hist2 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
		    		lastScore1 = soma1;
		    		lastScore2 = soma2;
		    		soma1 = 0;
		    		soma2 = 0;
		    		pontos1.setText(String.valueOf(soma1));
		    		pontos2.setText(String.valueOf(soma2));
		    		vencedor(jogador2.getText().toString());
		    	} else if (soma1 >= win && soma2 >= win) Toast.makeText(this, "Empatou!", Toast.LENGTH_LONG).show();
    	}
    }
    
    /**
     * Handles the four ±1 buttons for players 1 and 2 and only checks those two for a round end.
     * Only the pressed player's history gets an entry. Example: plus1 with soma1 = 10 appends
     * "10 + 1 =\t\n11\n\n" to hist1.
     */
    public void somar1 (View v) {
    	switch (v.getId()) {
    	case R.id.pontos_plus1:
    		hist1 = hist1 + String.valueOf(soma1) + " + ";
    		soma1++;
    		break;
    	case R.id.pontos_minus1:
    		hist1 = hist1 + String.valueOf(soma1) + " - ";
    		soma1--;
    		break;
    	case R.id.pontos_plus2:
    		hist2 = hist2 + String.valueOf(soma2) + " + ";
    		soma2++;
    		break;
    	case R.id.pontos_minus2:
    		hist2 = hist2 + String.valueOf(soma2) + " - ";
    		soma2--;
    		break;
    	}
    	pontos1.setText(String.valueOf(soma1));
		pontos2.setText(String.valueOf(soma2));
		// The entry ends with "1 =" because each button changes the sum by exactly 1. The else
		// branch records the plus2 and minus2 buttons in hist2.
		if (v.getId() == R.id.pontos_plus1 || v.getId() == R.id.pontos_minus1) hist1 = hist1 + "1 =\t\n" + String.valueOf(soma1) + "\n\n";
		else hist2 = hist2 + "1 =\t\n" + String.valueOf(soma2) + "\n\n";
		
    	// Same round-end rule as the two-player branch of somar. In three-player mode soma3 is not
    	// part of this check.
    	if (soma1 >= win && soma2 < win) {
    		jogada++;
    		placar1++;
    		numjog.setText("Jogada: " + jogada);
    		geral1.setText(String.valueOf(placar1));
    		hist1 = hist1 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
    		hist2 = hist2 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
    		lastScore1 = soma1;
    		lastScore2 = soma2;
    		soma1 = 0;
    		soma2 = 0;
    		pontos1.setText(String.valueOf(soma1));
    		pontos2.setText(String.valueOf(soma2));
    		vencedor(jogador1.getText().toString());
    	} else if (soma2 >= win && soma1 < win) {
    		jogada++;
    		placar2++;
    		numjog.setText("Jogada: " + jogada);
    		geral2.setText(String.valueOf(placar2));
    		hist1 = hist1 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
    		hist2 = hist2 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
    		lastScore1 = soma1;
    		lastScore2 = soma2;
    		soma1 = 0;
    		soma2 = 0;
    		pontos1.setText(String.valueOf(soma1));
    		pontos2.setText(String.valueOf(soma2));
    		vencedor(jogador2.getText().toString());
    	} else if (soma1 >= win && soma2 >= win && soma1 > soma2) {
    		jogada++;
    		placar1++;
    		numjog.setText("Jogada: " + jogada);
    		geral1.setText(String.valueOf(placar1));
    		hist1 = hist1 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
    		hist2 = hist2 + "Vencedor: " + jogador1.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
    		lastScore1 = soma1;
    		lastScore2 = soma2;
    		soma1 = 0;
    		soma2 = 0;
    		pontos1.setText(String.valueOf(soma1));
    		pontos2.setText(String.valueOf(soma2));
    		vencedor(jogador1.getText().toString());
    	} else if (soma1 >= win && soma2 >= win && soma2 > soma1) {
    		jogada++;
    		placar2++;
    		numjog.setText("Jogada: "+ jogada);
    		geral2.setText(String.valueOf(placar2));
    		hist1 = hist1 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
    		hist2 = hist2 + "Vencedor: " + jogador2.getText().toString() + ".\n\n--------------\n\n" + "Jogada " + jogada + "\n\n0\n\n";
    		lastScore1 = soma1;
    		lastScore2 = soma2;
    		soma1 = 0;
    		soma2 = 0;
    		pontos1.setText(String.valueOf(soma1));
    		pontos2.setText(String.valueOf(soma2));
    		vencedor(jogador2.getText().toString());
    	} else if (soma1 >= win && soma2 >= win) Toast.makeText(this, "Empatou!", Toast.LENGTH_LONG).show();
    }
    
    /**
     * Shows the winner's name and the final sums of the round. The callers set the lastScore
     * fields before they zero soma. Example in two-player mode: "Jogador 1\n\n Placar Final: 3050
     * / 1200".
     */
    public void vencedor(String nomeVencedor) {
    	AlertDialog.Builder janelaVencedor = new AlertDialog.Builder(this);
    	janelaVencedor.setTitle("Vencedor do Jogo");
        TextView vencedor = new TextView(this);
        vencedor.setTextColor(Color.BLACK);
        // The two-player text leaves out lastScore3, which may hold a value from an earlier
        // three-player game.
        if (!threePlayers) vencedor.setText(nomeVencedor + "\n\n" + " Placar Final: " + lastScore1 + " / " + lastScore2);
        else if (threePlayers) vencedor.setText(nomeVencedor + "\n\n" + " Placar Final: " + lastScore1 + " / " + lastScore2 + " / " + lastScore3);
        vencedor.setGravity(Gravity.CENTER_HORIZONTAL);
        vencedor.setTextSize(20);
        vencedor.setBackgroundColor(Color.WHITE);
        janelaVencedor.setView(vencedor);
        
        janelaVencedor.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int whichButton) {
        	}
        });
    	janelaVencedor.show();
    }

    /**
     * Each call releases the previous player before it creates a new one; mp keeps only the latest.
     */
    public void tocar(int sound) {
    	if (mp != null) mp.release();
    	// MediaPlayer.create returns a player that is already prepared, so start can follow
    	// directly.
    	mp = MediaPlayer.create(this, sound);
    	mp.start();
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	// The menu layout comes from the menu resource, and super adds whatever the platform
    	// provides.
    	this.getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	// Only menu_ads is handled. It opens a store details page through an ACTION_VIEW intent
    	// with a market URI.
    	switch(item.getItemId()) {
	    case R.id.menu_ads:
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=br.com.example.placarnoads"));
			startActivity(intent);
			break;
    	}
    	// Returns true for every item, including ones not handled above.
    	return true;
    }

	/**
	 * Required by the OnItemClickListener interface but empty. The load dialog's lists use their
	 * own listeners set in load.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
