package game.libraries.gui;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;

public class ListPanel extends JPanel {

	NamePanel namePanel;
	ParameterPanel parameterPanel;
	
	/**
	 * A panel with a list of function names on the left side and
	 * the values of the parameters for the selected functions
	 * on the right side.
	 *
	 * @param title Title of the list of names
	 * @param model The list model of names
	 * @param parameterTitle Title of the parameter panel
	 */
	public ListPanel( String title, ListModel model, String parameterTitle )
	{
		namePanel = new NamePanel( title, model );
		initialize( parameterTitle );
	}
	
	/**
	 * A panel with a list of function names on the left side and
	 * the values of the parameters for the selected functions
	 * on the right side.
	 *
	 * @param title Title of the list of names
	 * @param model The list model of names
	 * @param parameterTitle Title of the parameter panel
	 * @param width Width of the name panel
	 * @param height Height of the name panel
	 */
	public ListPanel( String title, ListModel model, String parameterTitle,
		int width, int height )
	{
		namePanel = new NamePanel( title, model, width, height );
		initialize( parameterTitle );
	}

	private void initialize( String title )
	{
		JPanel panel = new JPanel();
		panel.setLayout( new BoxLayout( panel, BoxLayout.X_AXIS ) );

		parameterPanel = new ParameterPanel( title );

		panel.add( namePanel );
		panel.add( parameterPanel );
		add( panel );
		setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
	}
	
	/**
	 * Set renderer for the name panel.
	 */
	public void setCellRenderer( ListCellRenderer r )
	{
		namePanel.setCellRenderer( r );
	}
	
	/**
	 * Get text that is currently in the name panel's text field.
	 */
	public String getText()
	{
		return namePanel.getText();
	}
	
	/**
	 * Add a (read/write) parameter to the panel.
	 * @param name Name of parameter
	 * @param a A ParameterPanel.Accessor interface
	 */
	public void add( String name, ParameterPanel.Accessor a )
	{
		parameterPanel.add( name, a );
	}
	
	/**
	 * Show the parameters.
	 */
	public void showParameters()
	{
		parameterPanel.showParameters();
	}
	
	/**
	 * Save new values for parameters.
	 */
	public void saveParameters()
	{
		parameterPanel.saveParameters();
	}
	
	/**
	 * Hide the parameters, for example when changing the contents of the
	 * functions list.
	 */
	public void hideParameters()
	{
		parameterPanel.setVisible( false );
	}
	
	/**
	 * Add GUI component to the namePanel.
	 */
	public void addToNamePanel( Component c )
	{
		namePanel.add( c );
	}
}
