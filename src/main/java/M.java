/*
 * Runs a notepad of seven documents on a full-screen canvas. R fills the titles and texts arrays
 * from the names n1..n7 and doc1..doc7. protection then runs the start-count, activation and
 * optional password checks, and glav_menu drives every later screen. Each screen builds an LCDUI
 * List, Form or TextBox, makes it current, and polls the shared field FW.LC every 100 ms until a
 * command arrives, clearing it on each pass. Screens hand over control by calling the next screen
 * method rather than returning, so the call stack grows with every choice. Static state links the
 * steps: y picks the document, rs is the current store, and FW.F is swapped for an empty Form
 * before the screens that append to it.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

/**
 * Apart from the Canvas callbacks, everything is static. The screens reach the canvas through T
 * and its drawing buffer through G and I.
 */
public class M extends FullCanvas implements Runnable{
    
    /**
     * Created in R and used only in protection, to pick a new serial value.
     */
    public static Random RNG;
    // Буфер экрана, экземпляр канвы и графика буфера
    public static Image I;
	public static M T;
	public static Graphics G;
    // Последняя нажатая и удерживаемая клавиши
	public static int KC;
	/**
	 * KC keeps the last pressed code after the key is released, while KP drops back to 0 on
	 * release, so a nonzero KP means a key is still down.
	 */
	public static int KP;
    
    /**
     * Only IC[0] is touched here, as the counter of the two fill loops in R.
     */
    public static int[] IC;
    
    public static String countstr;
    public static String new_;
    /**
     * Holds the stored password after password_inf or protection2 reads it. protection2 may then
     * replace it with "0".
     */
    public static String pas;
    public static String graf;
    
    /**
     * Serves as the 1..7 loop counter in R. protection declares a local i that hides this field.
     */
    public static int i;
    public static String i2;
    
    // Названия и тексты документов
    public static String[] titles;
    /**
     * Index k holds document k+1, so titles[y-1] and texts[y-1] belong to the selected document.
     * Both arrays have exactly 7 slots.
     */
    public static String[] texts;
    
    /**
     * Shared by R, rec and several screens. Each call of rec reassigns it, so a caller must not
     * rely on rs still holding its own store after calling rec.
     */
    public static RecordStore rs;
    
    // Номер выбранного документа
    public static int y;
 
	/**
	 * Draws nothing of its own. It only copies I, so text or images must go through G before
	 * repaint is called.
	 */
	public void paint(Graphics g){
		// The anchor is TOP|LEFT, so the buffer image covers the canvas from its top-left corner.
		g.drawImage(I, 0, 0, Graphics.TOP | Graphics.LEFT);
	}
	/**
	 * Any exception from R, including one thrown by a screen deep in the chain of calls, is caught
	 * and dropped here, and run then ends without a message.
	 */
	public void run(){
		try {
            R();  
        } catch (Exception e) {
        }
	}
	/**
	 * Both fields get the same code. Only keyReleased clears KP, and only R clears KC.
	 */
	public void keyPressed(int key){
        KC = key;
        KP = key;
    }
	public void keyReleased(int key){
		KP=0;
	}
    /**
     * Writes text under the record name rec_name and returns a new string equal to text, so
     * callers can cache exactly what was written. Names used are "n1".."n7" for titles,
     * "doc1".."doc7" for texts, "pas" and "beta36".
     */
    public static String rec(String rec_name,String text) throws Exception {
        
        int newId = 0;
        
        // itog_text is built from the argument, not read back from the store, so the result equals
        // text whatever the RS calls did.
        String itog_text = new String ();
        
        RS.L ( rs );
        
        RS.L ( rec_name );
        
        // From here on the shared field rs holds what RS.j returned for rec_name, and it keeps
        // that value after rec returns.
        rs = RS.j ( rec_name );
        
        // newId is the int RS.L returns for this text, and it is passed back to RS.L as the last
        // step.
        newId = (RS.L(rs,text));
        
        RS.L ( rs , text , 1 );
        
        RS.L ( (rs) );
        
        RS.L ( (rs), newId );
        
        itog_text = new String( text );
        
        return itog_text;
    }
    
	
    /**
     * Called once from R, before the main menu. It can stop the thread (run limit reached, or
     * wrong password in protection2), or it can return normally, in which case R opens the menu.
     */
    public static void protection() throws Exception
    { // Проверка серийного номера, лимита запусков и пароля
        
        int i               = 0;
        int sas             = 0;
        String sass         = new String();
        String shelpD       = new String();
        
        // Серийный номер программы
        RecordStore store = RS.j("beta39");
        shelpD = (RS.j(store,(1)));
        
        // Если серийный номер меньше 5, генерируем случайный
        if( ( (S.parseInt(new String( shelpD ))) >= 5) ? (0 != 0) : (!(0 != 0)) ){
            
            {
                // Masking with (-1)>>>1, which is Integer.MAX_VALUE, clears the sign bit, so the
                // modulo gives 0..9998. For example, nextInt -7 becomes 2147483641, and 2147483641
                // % 9999 = 8410.
                i = RNG.nextInt() & ((-1) >>> 1);
                i = i % 9999;
                
                sass = new StringBuffer().append(i).toString();
                
                RS.L(store , new String(sass) );
                shelpD = (RS.j(store,(1)));
            }
            
        }
        
        
        // Проверяем активация или нет...
        sas = 1;
        // sass is "yes" only when activation has been recorded. reg writes "yes" under the same
        // name beta33, and glav_menu reads it.
        String mcrs3 =(RS.j(RS.j("beta33"),(sas)));
        sass = new String( mcrs3 );
        
        // Обращаемся к записи о кол-ве запусков
        RecordStore runsStore = RS.j("beta");
        
        // Если 30-я запись равна "1" и программа не активирована, лимит исчерпан
        sas = 30;
        shelpD = RS.j(runsStore,(sas));
        // The single & evaluates both comparisons. The branch runs only when the value at index 30
        // of runsStore equals "1" and sass is not "yes", so an activated copy never reaches it.
        if ( ((shelpD.compareTo(String.valueOf('1')) != 0) ? (0 != 0) : (!(0 != 0))) &
        ((sass.compareTo("yes") == 0) ? (0 != 0) : (!(0 != 0))) ){
            
            
            G.setColor(0,0,0);
            String tt = "Лимит истёк";
            i = G.getFont().stringWidth( tt );
            
            // Anchor 20 is TOP|LEFT (16+4), and x = (width - textWidth)/2 centres the text. For a
            // 176-pixel buffer and an 80-pixel string, x = 48.
            G.drawString(tt,(I.getWidth()-i)/2, I.getHeight()/2,20);
            
            // serviceRepaints waits until paint has copied I, so the message is on screen for the
            // whole 5-second sleep.
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(5000);
            
            FW.fw.destroyApp(true);
            // Joining the current thread waits for that same thread to end, which cannot happen
            // while it waits. The thread stops here, so neither the sleep nor the rest of
            // protection runs.
            Thread.currentThread().join();
            Thread.sleep(1000);
            
        }
        
        // Если программа не активирована, показываем число оставшихся запусков
        if (((sass.compareTo("yes") == 0)?(0 != 0):(!(0 != 0))) ) {
            
            // sas becomes the int RS.L returns for runsStore and "1", and the message shows 30
            // minus it. A return of 12 shows "Запусков: 18".
            sas = RS.L(runsStore , String.valueOf('1'));
            
            shelpD = RS.j(runsStore,(sas));
            
            sas = 30-sas;
            sass = new StringBuffer().append(sas).toString();
            
            shelpD = new String( sass );
            
            G.setColor(0,0,0);
            i = G.getFont().stringWidth( new StringBuffer().append("Запусков: ").append(shelpD).toString() );
            G.drawString( new StringBuffer().append("Запусков: ").append(shelpD).toString(), (I.getWidth()-i)/2, I.getHeight()/2,20);
            
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(5000);
            
            read.bel();
        }
        
        //------------------------------=*=-------------------------------
        // Сервис
        //------------------------------=*=-------------------------------
        
        // Проверяю запись о включении функции контроля пароля...
        RecordStore serviceStore = RS.j("beta36");
        
        sas = 1;
        // This is the value servis_menu toggles between "yes" and "1". Only "yes" sends the start
        // through protection2.
        mcrs3 =(RS.j(serviceStore,(sas)));
        sass = new String( mcrs3 );
        
        if ((sass.compareTo("yes") != 0)?(0 != 0):(!(0 != 0)) ){
            protection2();
        }
        
        RS.L(serviceStore);
        
    }
    
    /**
     * Shows the seven titles, sets y from the chosen row and opens doc_menu for it. The back row
     * goes to glav_menu instead.
     */
    public static void my_doc() throws Exception{
        
        int g1         = 0;
        int g2         = 0;
        int g3         = 0;
        int g4         = 0;
        int g5         = 0;
        int g6         = 0;
        int g7         = 0;
        int backItem         = 0;
        
        Command pressedCommand;
		Command okCommand;
        
        FW.L = new List("Мои документы",List.IMPLICIT);
        
        Display.getDisplay(FW.fw).setCurrent(FW.L);
        // FW.CD always tracks the displayable just made current, so the later addCommand and
        // removeCommand calls reach the screen on view.
        FW.CD = FW.L;
        FW.L.setCommandListener( FW.fw );
        
        
        // "Назад" is appended first, so the documents take list indices 1..7. g1..g7 therefore map
        // to y = 1..7, that is, titles[0..6].
        backItem = FW.L.append("Назад", Image.createImage("/nazad.png"));
        // Only the list row gets the leading space. The titles array itself is left unchanged.
        g1 = FW.L.append( String.valueOf(' ')+titles[1-1], Image.createImage("/word2.png"));
        g2 = FW.L.append( String.valueOf(' ')+titles[2-1], Image.createImage("/word2.png"));
        g3 = FW.L.append( String.valueOf(' ')+titles[3-1], Image.createImage("/word2.png"));
        g4 = FW.L.append( String.valueOf(' ')+titles[4-1], Image.createImage("/word2.png"));
        g5 = FW.L.append( String.valueOf(' ')+titles[5-1], Image.createImage("/word2.png"));
        g6 = FW.L.append( String.valueOf(' ')+titles[6-1], Image.createImage("/word2.png"));
        g7 = FW.L.append( String.valueOf(' ')+titles[7-1], Image.createImage("/word2.png"));
        
        okCommand=(new Command("ОК", Command.SCREEN, 1));
        
        // FW.CD was just set to the List, so this test passes and OK is added. The same guard
        // appears on every screen.
        if (!(FW.CD instanceof FullCanvas)) {
            FW.CD.addCommand(okCommand);
        }
        
        T.repaint();
        T.serviceRepaints();
        
        // FW.LC is cleared on each pass, so any command other than this okCommand instance is read
        // and dropped. A fresh okCommand is built on each call, so a command left from an earlier
        // screen never matches.
        do{
            Thread.sleep(100);
            
            pressedCommand = FW.LC;
            
            FW.LC = null;
        }while( pressedCommand != okCommand );
        
        
        if ( FW.L.getSelectedIndex() == backItem ){
            FW.CD.removeCommand(okCommand);
            FW.F = new Form(new String());
            FW.F.setCommandListener(FW.fw);
            Display.getDisplay(FW.fw).setCurrent(FW.F);
            FW.CD = FW.F;
            Display.getDisplay(FW.fw).setCurrent(T);
            FW.CD = T;
            glav_menu();
        }
        
        if ( FW.L.getSelectedIndex() == g1 ){
            y = 1;
        }
        if ( FW.L.getSelectedIndex() == g2 ){
            y = 2;
        }
        if ( FW.L.getSelectedIndex() == g3 ){
            y = 3;
        }
        if ( FW.L.getSelectedIndex() == g4 ){
            y = 4;
        }
        if ( FW.L.getSelectedIndex() == g5 ){
            y = 5;
        }
        if ( FW.L.getSelectedIndex() == g6 ){
            y = 6;
        }
        if ( FW.L.getSelectedIndex() == g7 ){
            y = 7;
        }
        
        // OK is removed from the list, FW.F becomes a new empty Form with the same listener, and
        // the canvas T is made current. Form screens such as avtor, vse_chis and reg append to
        // FW.F, so they start from an empty form.
        FW.CD.removeCommand(okCommand);
        FW.F = new Form(new String());
        FW.F.setCommandListener(FW.fw);
        Display.getDisplay(FW.fw).setCurrent(FW.F);
        FW.CD = FW.F;
        Display.getDisplay(FW.fw).setCurrent(T);
        FW.CD = T;
        
        doc_menu();
    }
    /**
     * Offers open, edit, rename and back for document y. The rows take indices 0..3 in append
     * order.
     */
    public static void doc_menu() throws Exception{
        
        int backItem         = 0;
        int renameItem         = 0;
        int editItem         = 0;
        int openItem         = 0;
        String title;
        
        Command pressedCommand;
		Command okCommand;
        
        // Precondition: y is 1..7. With y = 0, its value after R, titles[y-1] throws
        // ArrayIndexOutOfBoundsException.
        title = new String(titles[y-1]);
        
        FW.L = new List(title,List.IMPLICIT);
        
        Display.getDisplay(FW.fw).setCurrent(FW.L);
        FW.CD = FW.L;
        FW.L.setCommandListener( FW.fw );
        
        
        openItem = FW.L.append("Открыть", Image.createImage("/chtenie.png"));
        editItem = FW.L.append("Изменить", Image.createImage("/zapis.png"));
        renameItem = FW.L.append("Переименовать", Image.createImage("/new_name.png"));
        backItem = FW.L.append("Назад", Image.createImage("/nazad.png"));
        
        okCommand=(new Command("ОК", Command.SCREEN, 1));
        
        if (!(FW.CD instanceof FullCanvas)) {
            FW.CD.addCommand(okCommand);
        }
        
        T.repaint();
        T.serviceRepaints();
        
        do{
            Thread.sleep(100);
            
            pressedCommand = FW.LC;
            
            FW.LC = null;
        }while( pressedCommand != okCommand );
        
        // Each branch clears OK and the form as in my_doc, then calls its screen. All four screens
        // end by calling my_doc, so control only comes back here once that chain unwinds.
        if ( FW.L.getSelectedIndex() == openItem ){
            FW.CD.removeCommand(okCommand);
            FW.F = new Form(new String());
            FW.F.setCommandListener(FW.fw);
            Display.getDisplay(FW.fw).setCurrent(FW.F);
            FW.CD = FW.F;
            Display.getDisplay(FW.fw).setCurrent(T);
            FW.CD = T;
            chten();
        }
        if ( FW.L.getSelectedIndex() == editItem ){
            FW.CD.removeCommand(okCommand);
            FW.F = new Form(new String());
            FW.F.setCommandListener(FW.fw);
            Display.getDisplay(FW.fw).setCurrent(FW.F);
            FW.CD = FW.F;
            Display.getDisplay(FW.fw).setCurrent(T);
            FW.CD = T;
            zapis();
        }
        if ( FW.L.getSelectedIndex() == renameItem ){
            FW.CD.removeCommand(okCommand);
            FW.F = new Form(new String());
            FW.F.setCommandListener(FW.fw);
            Display.getDisplay(FW.fw).setCurrent(FW.F);
            FW.CD = FW.F;
            Display.getDisplay(FW.fw).setCurrent(T);
            FW.CD = T;
            new_nam();
        }
        if ( FW.L.getSelectedIndex() == backItem ){
            FW.CD.removeCommand(okCommand);
            FW.F = new Form(new String());
            FW.F.setCommandListener(FW.fw);
            Display.getDisplay(FW.fw).setCurrent(FW.F);
            FW.CD = FW.F;
            Display.getDisplay(FW.fw).setCurrent(T);
            FW.CD = T;
            my_doc();
        }
        
        FW.CD.removeCommand(okCommand);
        
        
        Display.getDisplay(FW.fw).setCurrent(T);
        FW.CD = T;
        
    }
    
    /**
     * Passes the selected title and text to read.window, then rebuilds the document list through
     * my_doc.
     */
    public static void chten() throws Exception{
        
        String tn;
        String tt;
        
        tn = titles[y-1];
        tt = texts[y-1];
        
        read.window(tn,tt);
        
        my_doc();
    }
    
    
    public static void zapis() throws Exception{
        Command saveCommand;
        Command pressedCommand;
        
        String sgb;
        String sgb2;
        String sgb3;
        String sgb4;
        
        sgb = new String(titles[M.y-1]);
        sgb2 = new String(texts[M.y-1]);
        
        
        // The box starts with the current text and holds at most 400 characters. A MIDP TextBox
        // throws IllegalArgumentException when the initial text is longer than its maximum, so
        // each entry of texts must stay within 400.
        FW.TB = new TextBox(sgb,""+(sgb2),400,TextField.ANY);
        
        Display.getDisplay(FW.fw).setCurrent(FW.TB);
        FW.CD = FW.TB;
        
        FW.TB.setCommandListener( FW.fw );
        
        
        
        saveCommand = (new Command("Запись", Command.SCREEN, 1));
        
        
        if (!(FW.CD instanceof FullCanvas)) {
            FW.CD.addCommand( saveCommand );
        }
        
        // Unlike the menus, this loop stops on any command, so whichever command arrives first
        // saves the text.
        do{
            Thread.sleep(100);
            
            pressedCommand = FW.LC;
            
            FW.LC = null;
        }while( pressedCommand == null );
        
        sgb = String.valueOf(M.y);
        sgb2 = new String(sgb);
        sgb3 = FW.TB.getString();
        
        // For y = 3 the name is "doc3", the same name R loads into texts[2]. texts[2] then gets
        // rec's return, which equals the entered string.
        sgb4 = rec("doc"+sgb2 , sgb3);
        
        texts[M.y-1] = sgb4;
        
        // FW.CD is still the TextBox at this point, so the save command is taken off it.
        FW.CD.removeCommand(saveCommand);
        
        my_doc();
    }
    
    public static void new_nam() throws Exception{
        Command enterCommand;
        Command pressedCommand;
        
        String sgb;
        String sgb2;
        String sgb3;
        String sgb4;
        
        sgb = new String(titles[M.y-1]);
        
        // The box is titled with the old title, starts empty and allows 10 characters, so a rename
        // replaces the title instead of editing it.
        FW.TB = new TextBox(sgb,""+(""),10,TextField.ANY);
        
        Display.getDisplay(FW.fw).setCurrent(FW.TB);
        FW.CD = FW.TB;
        
        FW.TB.setCommandListener( FW.fw );
        
        
        
        enterCommand = (new Command("Ввод", Command.SCREEN, 1));
        
        
        if (!(FW.CD instanceof FullCanvas)) {
            FW.CD.addCommand( enterCommand );
        }
        
        do{
            Thread.sleep(100);
            
            pressedCommand = FW.LC;
            
            FW.LC = null;
        }while( pressedCommand == null );
        
        sgb = String.valueOf(M.y);
        sgb2 = new String(sgb);
        sgb3 = FW.TB.getString();
        
        // 'n' followed by y gives the title name. For example, y = 5 gives "n5", which R reads
        // into titles[4].
        sgb2 = new String(String.valueOf('n')+sgb2);
        
        sgb4 = new String(rec(sgb2 , sgb3));
        
        titles[M.y-1] = sgb4;
        
        FW.CD.removeCommand(enterCommand);
        
        my_doc();
    }
    
    
    /**
     * Blanks all seven titles and texts, both through rec and in the arrays. It then shows a
     * confirmation image on FW.F until any command arrives, and returns to glav_menu.
     */
    public static void vse_chis() throws Exception{
        Command backCommand;
        Command pressedCommand;
        
        read.bel();
        
        // Чищу имена документов
        M.y = 1;
        
        // A blank title or text is a single space, written both to the records and to titles/texts.
        do{
            rec( String.valueOf('n')+(M.y) , String.valueOf(' ') );
            
            titles[M.y-1] = new String( String.valueOf(' ') );
            M.y++;
            
            
        }while( 7 >= M.y );
        
        // Чищу тексты документов
        M.y = 1;
        
        do{
            rec( "doc"+(M.y) , String.valueOf(' ') );
            
            texts[M.y-1] = new String( String.valueOf(' ') );
            M.y++;
            
            
        }while( 7 >= M.y );
        
        // Both loops leave M.y at 8, so it must be set again (my_doc does) before titles[M.y-1] is
        // read.
        Display.getDisplay(FW.fw).setCurrent(FW.F);
        FW.CD = FW.F;
        
        backCommand = (new Command("Назад", Command.EXIT, 1));
        
        if (!(FW.CD instanceof FullCanvas)) {
            FW.CD.addCommand( backCommand );
        }
        
        // FW.F was emptied by the screen that called this one, so the image is the only item on
        // the form.
        Image image = Image.createImage("/del_info.png");
        FW.F.append(image);
        
        T.repaint();
        T.serviceRepaints();
        
        do{
            Thread.sleep(100);
            
            pressedCommand = FW.LC;
            
            FW.LC = null;
        }while( pressedCommand == null );
        
        
        FW.CD.removeCommand(backCommand);
        
        // The form is swapped for an empty one before glav_menu, so the next Form screen does not
        // show the deletion image.
        FW.F = new Form(new String());
        FW.F.setCommandListener(FW.fw);
        Display.getDisplay(FW.fw).setCurrent(FW.F);
        FW.CD = FW.F;
        Display.getDisplay(FW.fw).setCurrent(T);
        FW.CD = T;
        
        
        glav_menu();
        
    }
    
    /**
     * Main menu. The value read from beta33 decides whether the activation row is offered. Exit
     * stops the thread, and the other rows call their screens.
     */
    public static void glav_menu() throws Exception{
        
        int exitItem         = 0;
        int activationItem         = 0;
        int aboutItem         = 0;
        int serviceItem         = 0;
        int docsItem         = 0;
        
        String cv_log;
        
        Command pressedCommand;
		Command okCommand;
        
        cv_log = new String();
        
        rs = RS.j("beta33");
        
        // Compared with "yes" below: any other value, including one that differs only in case or
        // spacing, keeps the activation row.
        cv_log =(RS.j(rs,(1)));
        cv_log = new String( cv_log );
        
        
        FW.L = new List("Меню",List.IMPLICIT);
        
        Display.getDisplay(FW.fw).setCurrent(FW.L);
        FW.CD = FW.L;
        FW.L.setCommandListener( FW.fw );
        
        
        docsItem = FW.L.append("Мои документы", Image.createImage("/doc.png"));
        serviceItem = FW.L.append("Сервис", Image.createImage("/servis.png"));
        aboutItem = FW.L.append("О программе", Image.createImage("/info.png"));
        
        // Пункт активации показывается, только если программа не активирована
        if ( ( (cv_log.compareTo("yes") == 0) ? (0 != 0) : (!(0 != 0)) ) ){
            activationItem = FW.L.append("Активация", Image.createImage("/activac.png"));
        }
        
        // Row indices depend on activation. Without it the rows are documents 0, service 1, about
        // 2, activation 3 and exit 4. With it, exit is 3.
        exitItem = FW.L.append("Выход", Image.createImage("/exit.png"));
        
        okCommand=(new Command("ОК", Command.SCREEN, 1));
        
        if (!(FW.CD instanceof FullCanvas)) {
            FW.CD.addCommand(okCommand);
        }
        
        T.repaint();
        T.serviceRepaints();
        
        do{
            Thread.sleep(100);
            
            pressedCommand = FW.LC;
            
            FW.LC = null;
            
            
        }while( pressedCommand != okCommand );
        
        
        // The selected index is read once OK has come. Each branch removes OK, empties FW.F, shows
        // the canvas and then calls the screen for that row.
        if ( FW.L.getSelectedIndex() == aboutItem ){
            FW.CD.removeCommand(okCommand);
            FW.F = new Form(new String());
            FW.F.setCommandListener(FW.fw);
            Display.getDisplay(FW.fw).setCurrent(FW.F);
            FW.CD = FW.F;
            Display.getDisplay(FW.fw).setCurrent(T);
            FW.CD = T;
            avtor();
        }
        
        if ( FW.L.getSelectedIndex() == docsItem ){
            FW.CD.removeCommand(okCommand);
            FW.F = new Form(new String());
            FW.F.setCommandListener(FW.fw);
            Display.getDisplay(FW.fw).setCurrent(FW.F);
            FW.CD = FW.F;
            Display.getDisplay(FW.fw).setCurrent(T);
            FW.CD = T;
            my_doc();
        }
        
        if ( FW.L.getSelectedIndex() == serviceItem ){
            FW.CD.removeCommand(okCommand);
            FW.F = new Form(new String());
            FW.F.setCommandListener(FW.fw);
            Display.getDisplay(FW.fw).setCurrent(FW.F);
            FW.CD = FW.F;
            Display.getDisplay(FW.fw).setCurrent(T);
            FW.CD = T;
            servis_menu();
        }
        
        if ( FW.L.getSelectedIndex() == activationItem ){
            FW.CD.removeCommand(okCommand);
            FW.F = new Form(new String());
            FW.F.setCommandListener(FW.fw);
            Display.getDisplay(FW.fw).setCurrent(FW.F);
            FW.CD = FW.F;
            Display.getDisplay(FW.fw).setCurrent(T);
            FW.CD = T;
            reg();
        }
        
        if ( FW.L.getSelectedIndex() == exitItem ){
            FW.CD.removeCommand(okCommand);
            FW.F = new Form(new String());
            FW.F.setCommandListener(FW.fw);
            Display.getDisplay(FW.fw).setCurrent(FW.F);
            FW.CD = FW.F;
            Display.getDisplay(FW.fw).setCurrent(T);
            FW.CD = T;
            // Stops as protection does: after destroyApp, joining its own thread blocks, so
            // nothing after it runs.
            FW.fw.destroyApp(true);
            Thread.currentThread().join();
            Thread.sleep(1000);
        }
        // Reached only when the called screen chain returns. It then removes OK and leaves the
        // canvas current for the caller.
        FW.CD.removeCommand(okCommand);
        
        
        Display.getDisplay(FW.fw).setCurrent(T);
        FW.CD = T;
        
        
    }
    
    /**
     * Service menu. It toggles the password check, shows or changes the password, or wipes all
     * documents.
     */
    public static void servis_menu() throws Exception{
        
        int deleteItem         = 0;
        int changeItem         = 0;
        int passwordItem         = 0;
        int checkItem         = 0;
        int backItem         = 0;
        
        
        String passwordCheck;
        String newValue;
        String switchWord;
        
        Command pressedCommand;
		Command okCommand;
        
        
        rs = RS.j("beta36");
        passwordCheck =(RS.j(rs,(1)));
        
        // The row reads "включить" unless the stored value is exactly "yes", matching the test
        // protection applies.
        if ( passwordCheck.compareTo("yes") != 0 ){
            switchWord = new String("включить");
        }
        else{
            switchWord = new String("выключить");
        }
        
        FW.L =  new List("Сервис",List.IMPLICIT);
        
        Display.getDisplay(FW.fw).setCurrent(FW.L);
        FW.CD = FW.L;
        FW.L.setCommandListener( FW.fw );
        
        
        // Rows take indices back 0, check 1, password 2, change 3 and delete 4.
        backItem = FW.L.append("Назад", Image.createImage("/nazad.png"));
        checkItem = FW.L.append("Проверка пароля "+switchWord, Image.createImage("/36.png"));
        passwordItem = FW.L.append("Пароль", Image.createImage("/read_pas.png"));
        changeItem = FW.L.append("Сменить пароль", Image.createImage("/smena_password.png"));
        deleteItem = FW.L.append("Удалить записи", Image.createImage("/ochistka.png"));
        
        okCommand=(new Command("ОК", Command.SCREEN, 1));
        
        if (!(FW.CD instanceof FullCanvas)) {
            FW.CD.addCommand(okCommand);
        }
        
        T.repaint();
        T.serviceRepaints();
        
        do{
            Thread.sleep(100);
            
            pressedCommand = FW.LC;
            
            FW.LC = null;
            
            
        }while( pressedCommand != okCommand );
        
        if ( FW.L.getSelectedIndex() == checkItem ){
            FW.CD.removeCommand(okCommand);
            
            // Any value other than "yes" becomes "yes", and "yes" becomes "1". Only "yes" turns
            // the check on in protection.
            if ( passwordCheck.compareTo("yes") != 0 ){
                newValue = new String( "yes" );
            }
            else{
                newValue = new String( String.valueOf('1') );
            }
            
            rec( "beta36" , newValue );
            
            FW.F = new Form(new String());
            FW.F.setCommandListener(FW.fw);
            Display.getDisplay(FW.fw).setCurrent(FW.F);
            FW.CD = FW.F;
            Display.getDisplay(FW.fw).setCurrent(T);
            FW.CD = T;
            // Calling servis_menu again rebuilds the list, so the toggle row shows the new state.
            servis_menu();
        }
        
        if ( FW.L.getSelectedIndex() == backItem ){
            FW.CD.removeCommand(okCommand);
            FW.F = new Form(new String());
            FW.F.setCommandListener(FW.fw);
            Display.getDisplay(FW.fw).setCurrent(FW.F);
            FW.CD = FW.F;
            Display.getDisplay(FW.fw).setCurrent(T);
            FW.CD = T;
            glav_menu();
        }
        
        if ( FW.L.getSelectedIndex() == passwordItem ){
            FW.CD.removeCommand(okCommand);
            FW.F = new Form(new String());
            FW.F.setCommandListener(FW.fw);
            Display.getDisplay(FW.fw).setCurrent(FW.F);
            FW.CD = FW.F;
            Display.getDisplay(FW.fw).setCurrent(T);
            FW.CD = T;
            password_inf();
        }
        
        if ( FW.L.getSelectedIndex() == changeItem ){
            FW.CD.removeCommand(okCommand);
            FW.F = new Form(new String());
            FW.F.setCommandListener(FW.fw);
            Display.getDisplay(FW.fw).setCurrent(FW.F);
            FW.CD = FW.F;
            Display.getDisplay(FW.fw).setCurrent(T);
            FW.CD = T;
            new_password();
        }
        
        if ( FW.L.getSelectedIndex() == deleteItem ){
            FW.CD.removeCommand(okCommand);
            FW.F = new Form(new String());
            FW.F.setCommandListener(FW.fw);
            Display.getDisplay(FW.fw).setCurrent(FW.F);
            FW.CD = FW.F;
            Display.getDisplay(FW.fw).setCurrent(T);
            FW.CD = T;
            vse_chis();
        }
        
        FW.CD.removeCommand(okCommand);
        
        
        Display.getDisplay(FW.fw).setCurrent(T);
        FW.CD = T;
    }
    
    
    /**
     * Reads record 1 of pas into the field pas and shows it on FW.F under a warning image. Any
     * command returns to servis_menu.
     */
    public static void password_inf() throws Exception{
        Command backCommand;
        Command pressedCommand;
        
        rs = RS.j("pas");
        pas = (RS.j(rs,(1)));
        
        read.bel();
        
        Display.getDisplay(FW.fw).setCurrent(FW.F);
        FW.CD = FW.F;
        
        backCommand = (new Command("Назад", Command.EXIT, 1));
        
        if (!(FW.CD instanceof FullCanvas)) {
            FW.CD.addCommand( backCommand );
        }
        
        Image image = Image.createImage("/vniman.png");
        FW.F.append(image);
        FW.F.append("Ваш пароль: ");
        // pas is appended as plain form text, so the password appears in full on the screen.
        FW.F.append(pas);
        
        T.repaint();
        T.serviceRepaints();
        
        do{
            Thread.sleep(100);
            
            pressedCommand = FW.LC;
            
            FW.LC = null;
        }while( pressedCommand == null );
        
        FW.CD.removeCommand(backCommand);
        
        
        FW.F = new Form(new String());
        FW.F.setCommandListener(FW.fw);
        Display.getDisplay(FW.fw).setCurrent(FW.F);
        FW.CD = FW.F;
        Display.getDisplay(FW.fw).setCurrent(T);
        FW.CD = T;
        
        
        RS.L(rs);    
        
        servis_menu();
    }
    
    /**
     * Takes a new password of up to 10 characters in a NUMERIC box and writes it under pas.
     * protection2 compares the typed entry against this value.
     */
    public static void new_password() throws Exception{
        
        Command enterCommand;
        Command pressedCommand;
        
		String newPassword;
        
		FW.TB = new TextBox("Новый пароль",""+("".trim()),10,   TextField.NUMERIC  );
        
        Display.getDisplay(FW.fw).setCurrent(FW.TB);
        FW.CD = FW.TB;
        
        FW.TB.setCommandListener( FW.fw );
        
        
        
        enterCommand = (new Command("Ввод", Command.SCREEN, 1));

        
        if (!(FW.CD instanceof FullCanvas)) {
            FW.CD.addCommand( enterCommand );
        }
        
        // Any command, not just Ввод, ends the wait, and the box contents are saved.
        do{
            Thread.sleep(100);
            
            pressedCommand = FW.LC;
            
            FW.LC = null;
        }while( pressedCommand == null );
        
        
		newPassword = FW.TB.getString();
        
        rec( "pas" , newPassword );
        
        FW.CD.removeCommand(enterCommand);
        
		servis_menu();
    }
    
    
    /**
     * Shows a lock image and a password entry on FW.F, waits for its own OK, and reads the stored
     * password. A match opens glav_menu, and anything else stops the thread.
     */
    public static void protection2() throws Exception
    { // Защита паролем от использования
        
        int passwordField                 = 0;
        
        //Вспомогательный буфер, нужный для разных вычислений
        String shelpD   = new String();
        
        
        Command okCommand;
        Command pressedCommand;
        
        
       
        Display.getDisplay(FW.fw).setCurrent(FW.F);
        FW.CD = FW.F;
        
        
        Image image = Image.createImage("/lock.png");
        FW.F.append(image);
        
        // passwordField is the int FS.Lj returns. After OK, the same int goes to FS.ja to obtain
        // the entered text.
        passwordField = (FS.Lj("Введите пароль...","",10,TextField.NUMERIC));
        
        okCommand = (new Command("OK", Command.OK , 1));
        
        if (!(FW.CD instanceof FullCanvas)) {
            FW.CD.addCommand( okCommand );
        }
       
        do{
            Thread.sleep(100);
            pressedCommand = FW.LC;
            
            FW.LC = null;
            
            
        }while( pressedCommand != okCommand );
        
        shelpD = new String(   FS.ja( passwordField ) );
        String enteredPassword = shelpD;
        
        
        
        rs = RS.j("pas");
        pas = (RS.j(rs,(1)));
        
        FW.CD.removeCommand(okCommand);
        
        RS.L(rs);
        
        
        
        // FW.F is replaced before the check, so the lock image and entry do not carry over to
        // later Form screens.
        FW.F = new Form(new String());
        FW.F.setCommandListener(FW.fw);
        Display.getDisplay(FW.fw).setCurrent(FW.F);
        FW.CD = FW.F;
        
        
        // Пароль, не больший "0", приравниваем к "0"
        if( pas.compareTo(String.valueOf('0')) <= 0 ){
        
            // The comparison is lexicographic. For example, a stored "-5" sorts before "0" and
            // becomes "0", while "00" is longer than "0" and is kept.
            pas = new String( String.valueOf('0') );
        }
        
        
        // Проверка на совпадение
        if( enteredPassword.compareTo(pas) == 0 ){
            
            glav_menu();
            
        }
        else{
            
            Display.getDisplay(FW.fw).setCurrent(T);
            FW.CD = T;
            
            // The error image is drawn at (0, 10) and shown for 2 seconds. The thread then stops
            // in the same way as in protection.
            G.drawImage(Image.createImage("/er_pas.png"),0,10,Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(2000);
            FW.fw.destroyApp(true);
            Thread.currentThread().join();
            Thread.sleep(1000);
        }
        
        
        
        
    }
    
    /**
     * Shows the serial from beta39 and reads an activation code. When the code's int equals what
     * read.reg_pro gives for the serial, it writes "yes" under beta33. Both outcomes return to
     * glav_menu.
     */
    public static void reg() throws Exception
    {
        
        int ni         = 0;
        int mk         = 0;
        
        //Вспомогательный буфер, нужный для разных вычислений
        String shelpD   = new String();
        
        
        // This placeholder is replaced by the OK command before the wait loop, so only that
        // instance ends the wait.
        Command backCommand = new Command("", 1, 1);
        Command pressedCommand;
        
        rs = RS.j("beta39");
        
        shelpD = RS.j(rs,(1));
        
        shelpD = new String( shelpD );
        
        Display.getDisplay(FW.fw).setCurrent(FW.F);
        FW.CD = FW.F;
        
        
        Image exit_icon = Image.createImage("/reg_key.png");
        FW.F.append(exit_icon);
        
        FW.F.append("Серийный номер: ");
        
        exit_icon = Image.createImage("/lin_b.png");
        FW.F.append(exit_icon);
        
        FW.F.append(shelpD);
        
        exit_icon = Image.createImage("/lin_b.png");
        FW.F.append(exit_icon);
        
        // Constraint 2 is TextField.NUMERIC, and the code may be up to 10 characters long.
        mk = (FS.Lj("Код активации...","",10,2));
        
        backCommand = (new Command("OK", Command.OK , 1));
        
        if (!(FW.CD instanceof FullCanvas)) {
            FW.CD.addCommand( backCommand );
        }
        
        // The conditional expression reduces to pressedCommand != backCommand, the same rule as
        // the menus' OK loops.
        do{
            Thread.sleep(100);
            pressedCommand = FW.LC;
            
            FW.LC = null;
        }while( (pressedCommand != backCommand) ? (!(0 != 0)) : (0 != 0) );
        
        
        
        // ni is what read.reg_pro returns for the serial's int, and it is compared with the int
        // S.parseInt gives for the entered code.
        ni = read.reg_pro(S.parseInt(shelpD));
        
        shelpD = FS.ja( mk );
        
        shelpD = new String( shelpD );
        
        // Код активации совпал с вычисленным по серийному номеру
        if( (ni != S.parseInt(shelpD) ) ? (0 != 0) : (!(0 != 0)) ){
            rs = RS.j("beta33");
            
            String reg_rez = new String( "yes" );
            
            // beta33 is the name protection and glav_menu compare with "yes", so the next menu
            // build hides the activation row.
            RS.L(rs , reg_rez );
            
            
            glav_menu();
            
        }
        else{
            
            // A wrong code goes back to the menu with no message and nothing written.
            glav_menu();
        }
    }
    
    
    /**
     * Shows an about image on FW.F until any command arrives, then empties the form and returns to
     * glav_menu.
     */
    public static void avtor() throws Exception{
        
        Command backCommand;
        Command pressedCommand;
        
        
        read.bel();
        
        Display.getDisplay(FW.fw).setCurrent(FW.F);
        FW.CD = FW.F;
        
        backCommand = (new Command("Назад", Command.EXIT, 1));
        
        if (!(FW.CD instanceof FullCanvas)) {
            FW.CD.addCommand( backCommand );
        }
        
        
        Image image = Image.createImage("/o_pr.png");
        FW.F.append(image);
        
        
        T.repaint();
        T.serviceRepaints();
        
        do{
            Thread.sleep(100);
            
            pressedCommand = FW.LC;
            
            FW.LC = null;
        }while( pressedCommand == null );
        
        
        FW.CD.removeCommand(backCommand);
        
        FW.F = new Form(new String());
        FW.F.setCommandListener(FW.fw);
        Display.getDisplay(FW.fw).setCurrent(FW.F);
        FW.CD = FW.F;
        Display.getDisplay(FW.fw).setCurrent(T);
        FW.CD = T;
        
        
        glav_menu();
        
    }
    
	/**
	 * Sets up the arrays and counters first, then calls read.screen, loads titles and texts, runs
	 * protection and opens glav_menu. destroyApp runs only if glav_menu returns.
	 */
	public static void R() throws Exception{		
		
        //Данный блок отвечает за инициализацию переменных программы
        RNG = new Random();    
        IC = new int[25];
        KC = 0;
        KP = 0;
    
        countstr = new String();
        new_ = new String();
    
        pas = new String();
        graf = new String();
        i2 = new String();
    
        // y starts at 0, which is not a document number. Only my_doc sets it to 1..7 before a
        // document screen reads titles[y-1].
        y = i = 0;
    
        titles = new String[7];
        IC[0] = 0;
        // Fills slots 0..6 so that no entry of titles is null before loading.
        do
        {
            // Fills slots 0..6 with empty strings, so no entry of titles or texts is null if a
            // later load step throws.
            titles[IC[0]] = new String();
            IC[0]++;
        }while (IC[0] <= 6);
    
        texts = new String[7];
        IC[0] = 0;
        do
        {
            texts[IC[0]] = new String();
            IC[0]++;
        }while (IC[0] <= 6);
    
        read.screen();
        
        // Хранилища: n<номер> - названия документов, doc<номер> - тексты
        
        i = 1;
    
        // i runs from 1 to 7, loading record 1 of "n"+i into titles[i-1]. The next loop does the same
        // for "doc"+i into texts.
        do
        {
            i2 = new String( new StringBuffer().append(i).toString() );
            rs = RS.j(  (String.valueOf('n')+i2)  );
            String s = RS.j(rs,(1));
            titles[i-1] = new String( s );
            // rs is reassigned on each pass, so after the loop it holds the last store, the one
            // for doc7.
            RS.L(rs);
            i++;
        }while (7 >= i);
    
        i = 1;
    
        do
        {
            i2 = new String( new StringBuffer().append(i).toString() );
            rs = RS.j(  ("doc"+i2)  );
            String s = RS.j(rs,(1));
            texts[i-1] = new String( s );
            RS.L(rs);
            i++;
        }while (7 >= i);
        
		// When the password check is on, protection reaches glav_menu through protection2 on
		// success. The menu then opens again from the next line once that chain returns.
		protection();
       
        glav_menu();
        
        FW.fw.destroyApp(true);
    }

    
}
