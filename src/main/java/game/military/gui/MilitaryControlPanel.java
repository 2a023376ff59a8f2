package game.military.gui;

import game.ai.AbstractAI;
import game.ai.BuildUnitsPlan;
import game.ai.PlayerAI;
import game.data.LayoutSettings;
import game.gui.Picture;
import game.interfaces.Civilization;
import game.libraries.output.ErrorDisplay;
import game.military.AbilityArmyProfile;
import game.military.AbilityLevel;
import game.military.ArmyProfile;
import game.military.UnitAbilities;
import game.military.UnitArchetype;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * the Military control panel is an internal frame for easily modifying
 * military production levels.
 * <p>
 * the GUI is available through the MilitaryControlPanel.
 * <p>
 */
public class MilitaryControlPanel extends JInternalFrame {
	private BuildUnitsPlan plan;	//the "real thing" governing which units to build

	/**
	 * hold the checkbox enabling/disabling building orders
	 */
	private JPanel checkBoxPane;
	
	private JCheckBox checkBox;

	/**
	 * spendings and build orders are held in the main pane
	 */
	private JPanel mainPane;
	
	/**
	 * the spendings pane holds a textbox allowing percentage spendings 
	 * for military
	 */
	private JPanel spendingsPane;
	
	private JTextField spendingsValue;

	/**
	 * 	the orders pane scrolls additional requests in order to browse
	 *  them in-case there are more than we can comfortably display.
	 */
	private JScrollPane ordersPane;
	
	private JPanel buildOrdersPane;
	
	/**
	 * button for creating a new ability
	 */
	private JButton newAbility;
	private ActionListener newAbilityListener;

	/**
	 * 	used to create a new ability
	 */
	private EditCategory edit;
	
	private static final String LAYOUT_NAME = "militaryControlPanel";
	
	/**
	 * build a MilitaryControlPanel which handles the ArmyPlans
	 */
	public MilitaryControlPanel(Civilization civilization) {
		super("Military", 
			true,	//resizable
			true,	//closable
			false, 	//non-maximizeable
			true);	//iconifiable
		plan = ((AbstractAI) 
			civilization.getAI()).getBuildOrders();

		getContentPane().setLayout(new BorderLayout());

		setBackground(new Color(165, 158, 250));
		
		//initial size doesn't really matter - we will pack anyway
		setSize(440, 20);

		setCheckBoxPane();
		setMainPane();
		setButton();

		LayoutSettings.register(LAYOUT_NAME, this);
		pack();
		show();
		}	//constructor

	private void setCheckBoxPane()	{
		checkBoxPane = new JPanel();
		checkBoxPane.setLayout(new BorderLayout());

		JLabel checkBoxTitle = new JLabel("Enable Military orders");
		checkBoxPane.add(checkBoxTitle, "West");

		checkBox = new JCheckBox();
		checkBox.setSelected(((PlayerAI) 
			plan.getCivilization().getAI()).isAutoBuildOrders());
		checkBox.addActionListener(new CheckBoxActionListener(this));

		checkBoxPane.add(checkBox, "East");

		getContentPane().add(checkBoxPane, "North");
		}

	private void setMainPane()	{
		mainPane = new JPanel();
		mainPane.setLayout(new BorderLayout());
		
		setSpendingsPane();
		setOrdersPane();

		getContentPane().add(mainPane, "Center");
		}

	private void setSpendingsPane() {
		spendingsPane = new JPanel();

		JLabel spendingsTitle = 
			new JLabel("Overall military spendings percentage");
		spendingsPane.add(spendingsTitle, "West");
		
		spendingsValue = new JTextField(3);
		spendingsValue.setText(
			Float.toString(100 * plan.getMilitaryProduction()));
		spendingsValue.addActionListener(new SpendingsListener(this));
		spendingsPane.add(spendingsValue, "East");

		mainPane.add(spendingsPane, "North");
		}

	private void setOrdersPane() {
		buildOrdersPane = new JPanel();
		updateOrdersPane();
		
		ordersPane = new JScrollPane(buildOrdersPane);

		mainPane.add(ordersPane, "South");
		}
		
	private void setButton()	{
		newAbility = new JButton("New Category");
		newAbilityListener = new NewAbilityListener(this);
		newAbility.addActionListener(newAbilityListener);

		getContentPane().add(newAbility, "South");
		}
		
	/**
	 * rebuilds the rows of categories, units and proportion sliders
	 */
	private void updateOrdersPane()	{
		buildOrdersPane.removeAll();
		
		ArmyProfile profile = plan.getProfile();

		//create an AbilityArmyProfile right now
		if (profile == null || !(profile instanceof AbilityArmyProfile))	{
			profile = new AbilityArmyProfile();
			plan.setProfile(profile);
			}

		AbilityArmyProfile ap = (AbilityArmyProfile) profile;
		int rows = ap.size();
		
		//a label for each col
		//number of rows is number of ability headlines
		GridLayout layout = new GridLayout(rows + 1, 3);
		buildOrdersPane.setLayout(layout);
		buildOrdersPane.add(new JLabel("Category"));
		buildOrdersPane.add(new JLabel("Unit"));
		buildOrdersPane.add(new JLabel("Proportion"));
			
		//for each headline 
		for(Iterator i = ap.getNormalizedAbilities(); i.hasNext(); )	{
			Map.Entry entry = (Map.Entry) i.next();
			UnitAbilities ability = (UnitAbilities) entry.getKey();
			addCategory(ability, ((Float) entry.getValue()).floatValue());
			}
		}	//updateOrdersPane
	
	private void addCategory(UnitAbilities ability, float percentage)	{
		//display the ability category
		buildOrdersPane.add(new JLabel(ability.displayName()));

		//display the actual unit
		UnitArchetype bestUnit = ability.findBestUnit(plan.getCivilization());
		String path = bestUnit.getImage().getString(plan.getCivilization().getTechnologies());
		ImageIcon icon = new ImageIcon(Picture.get(path));
		buildOrdersPane.add(new JLabel(bestUnit.getName(), icon, JLabel.LEADING));

		//display the slider
		JSlider abilitySlider = 
			new JSlider(0, 100, (int) (percentage * 100));
		abilitySlider.addChangeListener(new SliderListener(ability, plan));
		buildOrdersPane.add(abilitySlider);
		}
		
	/**
	 * receives a newly created category so the frame may be updated.
	 */
	void addNewCategory(UnitAbilities category)	{
		((AbilityArmyProfile) plan.getProfile()).addProduction(new AbilityLevel(category));
		updateOrdersPane();
		pack();
		}

	//the following inner classes handle events having to do
	//with the GUI of the MilitaryControlPanel
	class NewAbilityListener implements ActionListener	{
		private JInternalFrame frame;
		
		NewAbilityListener(JInternalFrame frame)	{
			this.frame = frame;
			}
		
		public void actionPerformed(ActionEvent e)	{
			if (edit == null)	{
				edit = new EditCategory(frame);
				}
			else	{	//update the old dialog
				edit.clear();
				edit.setVisible(true);
				}
			}
		}

	class CheckBoxActionListener implements ActionListener	{
		private MilitaryControlPanel frame;
		
		CheckBoxActionListener(MilitaryControlPanel frame)	{
			this.frame = frame;
			}
		
		public void actionPerformed(ActionEvent e)	{
			((PlayerAI) plan.getCivilization().getAI())
				.setAutoBuildOrders(checkBox.isSelected());
			}
		}
	/**
	 * handles spendings events
	 */
	class SpendingsListener implements ActionListener	{
		private MilitaryControlPanel frame;
		
		SpendingsListener(MilitaryControlPanel frame)	{
			this.frame = frame;
			}
		
		public void actionPerformed(ActionEvent e)	{
			try {
				float percentage = Float.parseFloat(spendingsValue.getText());
				plan.setMilitaryProduction(percentage / 100);
				}
			catch (NumberFormatException ex)	{
				ErrorDisplay.warn(
					"Military spendings must be a number between 0 and 100");
				}
			}
		}
	
	/**
	 * catches events having to do with modification of a unit order 
	 */	
	class SliderListener implements ChangeListener	{
		private UnitAbilities abilities;
		private BuildUnitsPlan plan;
		
		SliderListener(UnitAbilities abilities, BuildUnitsPlan plan)	{
			this.plan = plan;
			this.abilities = abilities;
			}	//constructor

		public void stateChanged(ChangeEvent e)	{
			JSlider slider = (JSlider) e.getSource();
			AbilityArmyProfile orderList = 
				(AbilityArmyProfile) plan.getProfile();
				
			int level = slider.getValue();
			AbilityLevel newLevel = new AbilityLevel(abilities);
			newLevel.level = level;	
			newLevel.level /= 100;		//convert to 0..1 interval
			orderList.setProductionLevel(newLevel);
			}	//stateChanged
		}	//class SliderListener
	}	//class MilitaryControlPanel
