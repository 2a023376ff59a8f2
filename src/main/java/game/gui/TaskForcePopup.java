package game.gui;

import game.gui.dialogs.NameDialog;
import game.gui.dialogs.PopulationDialog;
import game.gui.dialogs.TaskForceDetailDialog;
import game.interfaces.Army;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.military.gui.Selection;
import game.military.lists.Units;
import game.movement.orders.MoveToNearestArmy;
import game.movement.orders.MoveToNearestCity;
import game.people.Ethnicity;
import game.player.Player;
import game.population.PopulationElement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * A convenience popup menu with choices relevant to a particular task force.
 */
public class TaskForcePopup extends BasePopup
{
	//
	// data
	//
	
	private TaskForce taskForce;
	
	private Unit unit;
	
	//
	// construction
	//
	
	/**
	 * Make a popup menu for the currently selected unit and task force.
	 */
	public TaskForcePopup()
	{
		super("Unit and Task Force Orders");
		
		boolean isCarrying, isCarried, isSelected, isSelectedCarrying, isSelectedCarried;
		this.taskForce = Coordinator.getTaskForce();
		this.unit = Coordinator.getUnit();
		
		isCarrying = taskForce.carryingTaskForce() != null;
		isCarried = taskForce.carriedTaskForce() != null;
		TaskForce selectedTaskForce;
		if (unit != null)
			selectedTaskForce = unit.getCommand();
		else
			selectedTaskForce = null;
		isSelected = taskForce != null && taskForce == selectedTaskForce;
		isSelectedCarrying = selectedTaskForce.carryingTaskForce() != null;
		isSelectedCarried = selectedTaskForce.carriedTaskForce() != null && unit.canCarry();
		boolean orderAdded = false;
		
		if (!isCarrying)
		{
			// task force is moving by its own power
			moveTaskForce();
			moveToNearestFriend();
			moveToNearestFriendlyCity();
			addSeparator();
			
			if ((!isWater) && taskForce.canCarry())
			{
				if (!isCarried)
				{
					TaskForce selected = unit.getCommand();
					if (selected.canBeCarried() && selected.carryingTaskForce() == null && taskForce.canCarry(selected))
					{
						embarkOrders();
						orderAdded = true;
					}
				}
				else
				{
					disembarkOrders();
					orderAdded = true;
				}
			}
			
			if (!isSelectedCarried)
			{
				assignUnitToNewTF();
				
				if ((!isSelected) && taskForce.mergeCompatible(selectedTaskForce))
					assignUnitToSelectedTF();
				splitTF();
				orderAdded = true;
			}
			disbandUnit();
			
			if (Units.mergeable(Player.getCivilization()))
			{
				merge();
				orderAdded = true;
			}
			
			if (orderAdded)
				addSeparator();
			if (taskForce.hasOrders())
				cancelOrders();
		}
		
		displayDetails();
		
		changeTaskForceName();
		changeUnitName();
		displaySettlerOptions();
	}
	
	//
	// not static methods
	//
	
	/**
	 * Add a regular movement option.
	 */
	private void moveTaskForce()
	{
		JMenuItem item = new JMenuItem("Move TF");
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				MapInputMode.move();
			}
		});
		this.add(item);
	}
	
	/**
	 * Add a movement adjustment option for moving to the nearest friendly army.
	 */
	private void moveToNearestFriend()
	{
		JMenuItem item = new JMenuItem("Move TF to nearest friend");
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				moveToNearestFriendExecute();
			}
		});
		this.add(item);
	}
	
	/**
	 * Actually give move orders.
	 */
	private void moveToNearestFriendExecute()
	{
		MoveToNearestArmy move = new MoveToNearestArmy(taskForce);
		taskForce.addOrder(move);
		Coordinator.refreshMapOnly();
	}
	
	/**
	 * Add a movement adjustment option for moving to nearest friendly city. 
	 */
	private void moveToNearestFriendlyCity()
	{
		JMenuItem item = new JMenuItem("Move TF to city");
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				moveToNearestFriendlyCityExecute();
			}
		});
		this.add(item);
	}
	
	/**
	 * Actually give move orders. 
	 */
	private void moveToNearestFriendlyCityExecute()
	{
		MoveToNearestCity move = new MoveToNearestCity(taskForce);
		taskForce.addOrder(move);
		Coordinator.refreshMapOnly();
	}
	
	/**
	 * Add an option to enter a selected task force.
	 */
	private void embarkOrders()
	{
		JMenuItem item = new JMenuItem("Load to selected task force");
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				loadTaskForce();
			}
		});
		this.add(item);
	}
	
	/**
	 * Load the selected unit's task force into this task force.
	 */
	private void loadTaskForce()
	{
		TaskForce selectedTaskForce = unit.getCommand();
		taskForce.load(selectedTaskForce);
		TaskForceFrame.update();
	}
	
	/**
	 * Add an option to disembark.
	 */
	private void disembarkOrders()
	{
		JMenuItem item = new JMenuItem("Unload from selected task force");
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				unloadTaskForce();
			}
		});
		this.add(item);
	}
	
	private void unloadTaskForce()
	{
		taskForce.unload();
		TaskForceFrame.update();
	}
	
	/**
	 * Add an option to assign the selected unit to a new task force.
	 */
	private void assignUnitToNewTF()
	{
		JMenuItem item = new JMenuItem("Assign unit to new TF");
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				assignUnitToNewTFExecute();
			}
		});
		this.add(item);
	}
	
	/**
	 * Do the actual disengagement.
	 */
	private void assignUnitToNewTFExecute()
	{
		if (unit != null)
		{
			Army division = Selection.getTaskForce().getSuperior();
			unit.detach();
			division.addNewUnit(unit);
			unit.getCommand().setSquare(square);
			Selection.setTaskForce(unit.getCommand());
		}
		TaskForceFrame.update();
	}
	
	/**
	 * Add an option to assign the selected unit to another task force.
	 */
	private void assignUnitToSelectedTF()
	{
		JMenuItem item = new JMenuItem("Assign unit to selected TF");
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				assignUnitToSelectedTFExecute();
			}
		});
		this.add(item);
	}
	
	/**
	 * Do the actual transfer.
	 */
	private void assignUnitToSelectedTFExecute()
	{
		taskForce.transferUnit(unit);
		TaskForceFrame.update();
	}
	
	/**
	 * Add an option to merge similar units on the square to the current task force.
	 */
	private void merge()
	{
		JMenuItem item = new JMenuItem("Merge similar units to selected TF");
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				mergeExecute();
			}
		});
		this.add(item);
	}
	
	/**
	 * Do the actual merge.
	 */
	private void mergeExecute()
	{
		Units.merge(Player.getCivilization(), Coordinator.getSelectedSquare());
		TaskForceFrame.update();
	}
	
	/**
	 * Add an option to split a multi-unit task force into separate task forces.
	 */
	private void splitTF()
	{
		JMenuItem item = new JMenuItem("Split TF into separate TFs");
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				splitTFExecute();
			}
		});
		this.add(item);
	}
	
	/**
	 * Split the task force into units.
	 */
	private void splitTFExecute()
	{
		Army division = taskForce.getSuperior();
		
		// assign units to new task forces
		while (taskForce.getNumberOfUnits() > 1)
		{
			Unit currentUnit = (Unit) taskForce.unitIterator().next();
			currentUnit.detach();
			division.addNewUnit(currentUnit);
			currentUnit.getCommand().setSquare(square);
		}
		
		TaskForceFrame.update();
	}
	
	/**
	 * Add option to disband the selected unit.
	 */
	private void disbandUnit()
	{
		JMenuItem item = new JMenuItem("Disband the unit completely");
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				disbandUnitExecute();
			}
		});
		this.add(item);
	}
	
	/**
	 * Actually disband the unit, checking first if the user is sure.
	 */
	private void disbandUnitExecute()
	{
		int answer = JOptionPane.showConfirmDialog(null,
			"Are you sure you want to disband " + unit.getName() + "?",
			"Confirm disband", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		if (answer == JOptionPane.YES_OPTION)
		{
			unit.disband();
			TaskForceFrame.update();
		}
	}
	
	/**
	 * Add option to cancel the task force's orders.
	 */
	private void cancelOrders()
	{
		JMenuItem item = new JMenuItem("Cancel orders");
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cancelOrdersExecute();
			}
		});
		this.add(item);
	}
	
	/**
	 * Actually cancel all orders.
	 */
	private void cancelOrdersExecute()
	{
		taskForce.cancelAllOrders();
		Coordinator.refreshMapOnly();
	}
	
	/**
	 * Add option to display details of the selected task force.
	 */
	private void displayDetails()
	{
		JMenuItem item = new JMenuItem("Details");
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				displayDetailsExecute();
			}
		});
		this.add(item);
	}
	
	/**
	 * Show the details dialog.
	 */
	private void displayDetailsExecute()
	{
		displayDetails(taskForce);
	}
	
	/**
	 * Show the details dialog for a task force.
	 */
	public static void displayDetails(TaskForce taskForce)
	{
		if (taskForce != null)
		{
			new TaskForceDetailDialog(taskForce);
		}
	}
	
	/**
	 * Add option to change the selected unit's name.
	 */
	private void changeUnitName()
	{
		JMenuItem item = new JMenuItem("Change unit name");
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				changeUnitNameExecute();
			}
		});
		this.add(item);
	}
	
	/**
	 * Open a name dialog and make the change.
	 */
	private void changeUnitNameExecute()
	{
		NameDialog d = new NameDialog("Change name", "Unit name:", unit.getName());
		d.setVisible(true);
		unit.setName(d.getName());
	}
	
	/**
	 * Add option to change the selected task force's name.
	 */
	private void changeTaskForceName()
	{
		JMenuItem item = new JMenuItem("Change task force name");
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				changeTaskForceNameExecute();
			}
		});
		this.add(item);
	}
	
	/**
	 * Open a name dialog and make the change.
	 */
	private void changeTaskForceNameExecute()
	{
		NameDialog d = new NameDialog("Change name", "Task force name:", taskForce.getName());
		d.setVisible(true);
		taskForce.setName(d.getName());
		TaskForceFrame.update();
	}
	
	/**
	 * If the square is owned by the player, add options to move population groups of the square into the selected unit's settlers. If the square is un-owned or owned by the player, is not water and has farmland, allow the population contained in the selected unit to colonize it. 
	 */
	private void displaySettlerOptions()
	{
		if (unit != null)
		{
			Civilization player = Player.getCivilization();
			Civilization owner = square.getCivilization();
			boolean needSeparator = true;
			
			// may take settlers from square
			if (owner == player)
			{
				Iterator populationGroups = square.getPopulationData().populationIterator();
				while (populationGroups.hasNext())
				{
					final PopulationElement currentSettlerGroup = (PopulationElement) populationGroups.next();
					if (needSeparator)
					{
						addSeparator();
						needSeparator = false;
					}
					
					JMenuItem item = new JMenuItem("Add " + currentSettlerGroup.shortDisplay());
					item.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							addSettlers(unit, currentSettlerGroup);
							Coordinator.refreshMap();
						}
					});
					this.add(item);
				}
			}
			
			// may settle square
			if (isColonizable(square, owner))
			{
				Iterator settlerGroups = unit.settlersIterator();
				while (settlerGroups.hasNext())
				{
					final PopulationElement currentSettlerGroup = (PopulationElement) settlerGroups.next();
					if (needSeparator)
					{
						addSeparator();
						needSeparator = false;
					}
					
					JMenuItem item = new JMenuItem("Colonize with " + currentSettlerGroup.shortDisplay());
					item.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							colonize(unit, currentSettlerGroup);
						}
					});
					this.add(item);
				}
			}
		}
	}
	
	/**
	 * Are ethnic groups able to colonize this square?
	 * 
	 * @return whether the square can be colonized by the player
	 */
	private boolean isColonizable(Square square, Civilization owner)
	{
		if (square == null)
			return false;
		else if (owner != Player.getCivilization() && owner != null)
			return false;
		else if (square.getTerrainData().getTerrain().isWater())
			return false;
		else if (square.getSites("farm", null) == 0)
			return false;
		else
			return true;
	}
	
	/**
	 * Add the selected settler group from the selected unit to the newly owned square.
	 */
	private void colonize(Unit unit, PopulationElement settlers)
	{
		// determine how many settlers to add
		PopulationDialog dialog = new PopulationDialog("Colonize this square", "Select the " + settlers.shortDisplay(), settlers);
		dialog.setVisible(true);
		float colonistCount = dialog.getPopulationChange();
		if (colonistCount < 1)
			return;
		
		// add population
		unit.removeSettlers(settlers, colonistCount);
		square.getPopulationData().addEthnicGroup(settlers.getEthnicity(), colonistCount, square.getAdministration());
		
		// annex square
		square.setCivilization(unit.getCivilization());
		
		Coordinator.refreshMap();
	}
	
	/**
	 * Add the selected population group to this unit's settlers.
	 * 
	 * @param settlers A population group contained by the square.
	 */
	private void addSettlers(Unit unit, PopulationElement settlers)
	{
		// determine how much to add
		PopulationDialog dialog = new PopulationDialog("Add settlers to " + unit.getName(), "Select the " + settlers.shortDisplay(), settlers);
		dialog.setVisible(true);
		float colonistCount = dialog.getPopulationChange();
		if (colonistCount < 1)
			return;
		
		// remove population from square and add to unit
		Ethnicity ethnicity = settlers.getEthnicity();
		square.getPopulationData().addEthnicGroup(ethnicity, -colonistCount, square.getAdministration());
		unit.addSettlers(new PopulationElement(ethnicity, colonistCount));
	}
}
