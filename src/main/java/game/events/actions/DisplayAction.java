/*
 * An event action that shows its message and title in an information dialog when performed; the
 * setters fill it in.
 */
package game.events.actions;

import game.interfaces.Civilization;

import javax.swing.JOptionPane;

/**
 * Shows a message to the player in a dialog.
 */
public class DisplayAction implements Action {
  /**
   * Both start empty, so perform() can run even when a setter was never called.
   */
  private String title = "";
  private String message = "";

  public DisplayAction(){}

  public void setTitle(String title){
    this.title = title;
  }

  public void setMessage(String message){
    this.message = message;
  }

  public void perform(Civilization c){
    // The null parent means the dialog is not tied to any window.
    JOptionPane.showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE);
  }

  public String toString(){
    return new StringBuffer()
      .append("DisplayAction ").append(title)
      .toString();
  }
}
