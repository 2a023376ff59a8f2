/*
 * A form dialog that edits the seven values of one UnitAbilities category: a name and six numbers.
 * The fields are filled from the category when the dialog opens and after clear(). OK parses each
 * field back into the same object and hands it to the owning panel through addNewCategory. Cancel
 * only hides the dialog. Clicks from both buttons reach actionPerformed, which picks the handler
 * by the event source.
 */
package game.military.gui;

import game.data.LayoutSettings;
import game.libraries.output.ErrorDisplay;
import game.military.UnitAbilities;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * the dialog for editing a military category (i.e. UnitAbilities, e.g. attack 0.4, defense 0.5)
 */
class EditCategory extends JDialog implements ActionListener	{
	private UnitAbilities category;
	private JTextField attackValue = new JTextField();
	private JTextField defenseValue = new JTextField();
	private JTextField breachValue = new JTextField();
	private JTextField costValue = new JTextField();
	private JTextField supportValue = new JTextField();
	private JTextField movementValue = new JTextField();
	private JTextField name = new JTextField();

	private JButton OKButton;
	private JButton cancelButton;

	private MilitaryControlPanel owner;
	private static final String LAYOUT_NAME = "editMilitaryCategory";

	/**
	 * the owner must be a MilitaryControlPanel, which receives the new category
	 */
	public EditCategory(JInternalFrame owner)	{
		this(owner, new UnitAbilities());
		}

	/**
	 * used for constructing an EditCategory window starting with the given
	 * category.
	 */
	public EditCategory(JInternalFrame owner, UnitAbilities category)	{
		// An owner of any other frame type fails this cast with a ClassCastException before any
		// component is built.
		this.owner = (MilitaryControlPanel) owner;
		this.category = category;
		initialize();
		fillValues();
		pack();

		// The layout name is a constant, so every instance of this dialog registers under the same
		// key.
		LayoutSettings.register(LAYOUT_NAME, this);
		setVisible(true);
		}

	private void initialize()	{
		// Eight rows of two cells: seven label and field pairs, then the OK and Cancel buttons
		// sharing the last row.
		getContentPane().setLayout(new GridLayout(8, 2));
		getContentPane().add(new JLabel("Category Name"));
		getContentPane().add(name);
		getContentPane().add(new JLabel("Attack"));
		getContentPane().add(attackValue);
		getContentPane().add(new JLabel("Breach"));
		getContentPane().add(breachValue);
		getContentPane().add(new JLabel("Cost"));
		getContentPane().add(costValue);
		getContentPane().add(new JLabel("Defense"));
		getContentPane().add(defenseValue);
		getContentPane().add(new JLabel("Movement"));
		getContentPane().add(movementValue);
		getContentPane().add(new JLabel("Support"));
		getContentPane().add(supportValue);

		OKButton = new JButton("OK");
		OKButton.addActionListener(this);
		getContentPane().add(OKButton);
		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(this);
		getContentPane().add(cancelButton);
		}

	public void clear()	{
		// After clear(), OK sends the owner this fresh object rather than the category the dialog
		// was opened with.
		category = new UnitAbilities();
		fillValues();
		}

	private void fillValues()	{
		// Float.toString shows a default or stored value such as 0.4f as "0.4", which parseFloat
		// in onOK reads back to the same float.
		attackValue.setText(Float.toString(category.getAttack()));
		breachValue.setText(Float.toString(category.getBreach()));
		costValue.setText(Float.toString(category.getCost()));
		defenseValue.setText(Float.toString(category.getDefense()));
		movementValue.setText(Float.toString(category.getMovement()));
		supportValue.setText(Float.toString(category.getSupport()));
		name.setText(category.getName());
		}

	public void actionPerformed(ActionEvent ev)	{
		Object source = ev.getSource();

		if (source.equals(OKButton))
			onOK();
		else if (source.equals(cancelButton))
			onCancel();		
		}

	/**
	 * Cancel leaves the category and the owner untouched, and hides the dialog instead of
	 * disposing it.
	 */
	private void onCancel()				{				
		setVisible(false);
		}

	private void onOK()				{				
		// The owner is only notified, and the dialog only closed, when all six numeric fields
		// parse.
		try {
			category.setAttack(Float.parseFloat(attackValue.getText()));
			category.setBreach(Float.parseFloat(breachValue.getText()));
			category.setCost(Float.parseFloat(costValue.getText()));
			category.setDefense(Float.parseFloat(defenseValue.getText()));
			category.setMovement(Float.parseFloat(movementValue.getText()));
			category.setSupport(Float.parseFloat(supportValue.getText()));
			category.setName(name.getText());
			owner.addNewCategory(category);
			setVisible(false);
			}
		catch (NumberFormatException ex)	{
			// On a bad number the dialog stays open with the user's text in place, so the field
			// can be corrected and OK pressed again.
			ErrorDisplay.warn("Expected a number - some field is invalid");
			}
		}
	}
