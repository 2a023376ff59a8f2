package game.military.gui;

import game.interfaces.TaskForce;
import game.interfaces.Unit;

/**
 * a static class keeping established and intended selection cells
 */
 
public class Selection	{
	private static TaskForce taskForce = null;

	public static TaskForce getTaskForce()	{
		if (taskForceCell == null)	{
			return null;
			}
		return
			(TaskForce) taskForceCell.getCommand();
		}
				
	static TaskForce getIntendedTaskForce()	{
		return taskForce;
		}
				
	static MilitaryCell getTaskForceCell()	{
		return taskForceCell;
		}
				
	public static void setTaskForce(TaskForce taskForce)	{
		Selection.taskForce = taskForce;
		}
				
	/*
	 * whenever we set a taskForceCell, there is no more intended taskForce
	 */
	public static void setTaskForceCell(MilitaryCell taskForceCell)	{
		if (taskForceCell != null)	{
			taskForce = null;
			}
		Selection.taskForceCell = taskForceCell;
		}
		
	private static MilitaryCell taskForceCell = null;

	private static Unit unit = null;

	public static Unit getUnit()	{
		if (unitCell == null)	{
			return null;
			}
		return
			unitCell.getUnit();
		}
				
	public static Unit getIntendedUnit()	{
		return unit;
		}
				
	public static MilitaryCell getUnitCell()	{
		return unitCell;
		}
				
	public static void setUnit(Unit unit)	{
		Selection.unit = unit;
		}
				
	/*
	 * whenever we set a unitCell, there is no more intended unit
	 */
	public static void setUnitCell(UnitCell unitCell)	{
		unit = null;
		Selection.unitCell = unitCell;
		}
		
	private static UnitCell unitCell = null;

	/**
	 * transfer established cells to the intended values, and null out
	 * the established cells.
	 */
	public static void transfer()	{
		if (taskForceCell != null)	{
			taskForce = (TaskForce) taskForceCell.getCommand();
			taskForceCell = null;
			}
		else	{
			taskForce = null;
			}
	
		if (unitCell != null)	{
			unit = unitCell.getUnit();
			unitCell = null;
			}
		else	{
			unit = null;
			}
		}
	}
