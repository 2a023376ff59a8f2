/*
 * Shows a sequence of bulletin dialogs when the action is performed, and records each shown
 * bulletin in a registry that every instance shares, so closed ones can be reopened from a popup
 * menu. Each setMessage call copies the current title, position and size into a Data entry.
 * perform then walks those entries one at a time, opening the next one when the previous dialog
 * calls closing. When bulletins are switched off in the game settings, each entry is still
 * registered but marked closed without a dialog, with showNext and closing calling each other
 * until the entries run out.
 */
package game.events.actions;

import game.gui.GameSettingsDialog;
import game.interfaces.Civilization;
import game.libraries.gui.Bulletin;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Event that causes a bulletin to be displayed.
 */
public class BulletinAction implements Action, Bulletin.Interface {
  /**
   * Title-keyed registry shared by every instance; showNext fills it and PopupFrame reads it to
   * reopen a bulletin.
   */
  private static Map map = new HashMap();
  /**
   * Keeps the order in which bulletins were registered, which becomes the order of the popup menu
   * items.
   */
  private static List titles = new ArrayList();

  /**
   * Shows a popup menu of the bulletins that are currently closed.
   */
  public static void listBulletins(Component c) {
    JPopupMenu popup = new JPopupMenu("Game views");
    
    // Only bulletins not currently displayed are offered, so an open dialog is not shown twice.
    for(Iterator i = titles.iterator(); i.hasNext();){
      Data d = (Data)i.next();
      if( ! d.isOpen() ){
        String title = d.getTitle();
        JMenuItem item = new JMenuItem(title);
        item.addActionListener(new PopupFrame(title));
        popup.add(item);
      }
    }
    
    popup.show(c,0, c.getHeight());
  }

  private static void add(Data d){
    // Removing first keeps d from appearing twice in titles when a later perform shows the same
    // entry again.
    remove(d);
    map.put(d.getTitle(), d);
    titles.add(d);
  }
  
  private static void remove(Data d){
    map.remove(d.getTitle());
    titles.remove(d);
  }
  
  private static class Data {
    private int x,y;
    private boolean isOpen = false;
    private int width,height;
    private String title;
    private String message;

    private Data(String title, String message, int x, int y, int width, int height){
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.title = title;
      this.message = message;
    }

    public String getTitle(){
      return title;
    }

    public boolean isOpen(){
      return isOpen;
    }

    public void setClosed(){
      isOpen = false;
    }

    /**
     * Shows the bulletin.
     * @param listener the listener is notified when the bulletin closes.
     */
    public void perform(Bulletin.Interface listener){
      isOpen = true;
      new Bulletin(title,message,x,y,width,height,listener);
    }

  }
  
  private static class PopupFrame implements ActionListener {
    String title;
    
    PopupFrame(String title){
      this.title = title;
    }
    
    public void actionPerformed(ActionEvent e){
      Data data = (Data)map.get(title);
      // This listener only marks the entry closed; unlike the action's own closing, it never opens
      // a follow-up bulletin.
      data.perform(new Bulletin.Interface(){
        public void closing(){
          data.setClosed();
        }
      }
      );
    }
  }
  
  private final static int WIDTH = 450;
  private final static int HEIGHT = 400;
  private int width = WIDTH;
  private int height = HEIGHT;

  protected String title;
  private int x,y;

  private List list = new ArrayList();
  
  public BulletinAction(){
    Toolkit kit = Toolkit.getDefaultToolkit(); 
    Dimension screen = kit.getScreenSize();
    int width = screen.width;
    int height = screen.height - 12;  
    // Centres the default 450 by 400 box; on a 1024 by 768 screen, x = (1024-450)/2 = 287 and y =
    // (756-400)/2 = 178.
    x = (width - this.width)/2;
    y = (height - this.height)/2;
  }
  
  public void setTitle(String title){
    this.title = title;
  }
  
  public void setX(int x){
    this.x = x;
  }
  
  public void setY(int y){
    this.y = y;
  }
  
  public void setWidth(int width){
    this.width = width;
  }
  
  public void setHeight(int height){
    this.height = height;
  }
  
  public void setMessage(String s){
    // Setters called after this line do not change the stored entry, so title, position and size
    // must be set before each message.
    list.add(new Data(title, s, x, y, width, height));
  }
  
  public void setRemove(String title){
    titles.remove(map.remove(title));
  }
  
  public void perform(Civilization c){
    iterator = list.iterator();
    showNext();
  }
  
  private Iterator iterator;
  private Data currentData = null;
  
  /**
   * This method is called from the dialog when it closes.
   */
  public void closing(){
    if( iterator.hasNext() ){
      showNext();
    } else {
      // No entry follows the last one, so it is only marked closed.
      currentData.setClosed();
    }
  }
    
  private void showNext(){
    // The previous entry is marked closed before the next one replaces it.
    if( currentData != null ) currentData.setClosed();
    
    currentData = (Data)iterator.next();
    add(currentData);
    
    if( game.gui.GameSettingsDialog.showBulletins ) {
      currentData.perform(this);
    }else{
      currentData.setClosed();
      closing();
    }

  }
  
}
