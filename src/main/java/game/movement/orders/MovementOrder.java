package game.movement.orders;

import game.ai.CommandResources;
import game.ai.FightSimulation;
import game.ai.Resources;
import game.ai.Success;
import game.interfaces.Civilization;
import game.interfaces.Command;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.libraries.output.Output;
import game.military.lists.Units;
import game.movement.CollisionManager;
import game.movement.Destination;
import game.movement.MovementList;
import game.movement.Path;
import game.movement.UnitPath;
import game.player.Player;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.List;
import java.util.Map;

/**
 * At each carryOut, information is gathered on the route, the next square, and
 * the cost to move there.
 * 
 * Each call to carryOut advances time by one tick.
 */
public class MovementOrder extends ArmyOrder {

	private Square destination;
	private Square startSquare;
	private float startTime = 0f;
	private float elapsedTime = 0f;
	private boolean noRetreat = false;
	private float ticks = 0f;
	Map unitsBySquare;

	/**
	 * The destination is set later by the subclass.
	 * @param command TaskForce
	 */
	protected MovementOrder(TaskForce command) {
		super(command);
		ticks = 0f;
	}

	/**
	 * The given destination will be approached with the usual path-finding methods.
	 * This is used to cause the task force to move to another square.
	 */
	public MovementOrder(TaskForce command, Square destination, boolean noRetreat) {

		super(command);

		this.noRetreat = noRetreat;
		startSquare = command.getFinalSquare();
		startTime = command.getFinalTime();

		this.destination = destination;
	}

	public MovementOrder(TaskForce command, Square destination) {
		this(command, destination, false);
	}

	public void carryOut() {
		if (isFinished()) {
			return;
		}

		startSquare = null; // startSquare is only for drawing path, at first.

		do {
			SingleMovement sm = new SingleMovement();
			sm.carryOut(true);
			if (!sm.isFinished()) {
				break;
			}
			if (getSquare() == destination) {
				setFinished(true);
				break;
			}
		} while (true);
	}

	/**
	 * The final destination of this order.
	 * @return Square
	 */
	public Square getFinalSquare() {
		return destination;
	}

	private Square getSquare() {
		return getCommand().getSquare();
	}

	public float getFinalTime() {
		return startTime + elapsedTime;
	}

	public String describe() {
		return "movement order";
	}

	public void draw(Graphics2D g) {
		TaskForce tf = getCommand();
		Square source = getSquare();
		if (source == destination) {
			return;
		}

		if (startSquare != null) {
			source = startSquare;
		}

		Path path;
		path = new UnitPath(tf, source, destination, false);
		elapsedTime = path.getTime();
		MovementList ml = path.getMoves();
		if (ml != null) {
			ml.draw(g, Color.red, startTime);
		}
	}

	/**
	 * Cancels the order if dest is null.
	 * @param dest Destination
	 */
	protected void setDestination(Destination dest) {
		if (dest == null) {
			cancel();
		}
		else {
			setDestination(dest.square);
		}
	}

	/**
	 * Cancels the order if dest is null.
	 * @param dest Square
	 */
	protected void setDestination(Square dest) {
		if (dest == null) {
			cancel();
		}
		else {
			destination = dest;
		}
	}

	/**
	 * Hook for subclasses; does nothing by default.
	 */
	public void arrived() {
	}

	public String toString() {
		return super.toString() + " start " + startSquare + ", destination " + destination;
	}

	/**
	 * A single step from the current square towards the destination.
	 */
	public class SingleMovement {



		private Square source;
		private Square immediateDestination;
		private float immediateCost;
		private boolean finished = false;

		private boolean possible = true;

		public SingleMovement() {
			source = getSquare();
		}

		/**
		 * Advance one tick, moving to the next square once its cost is paid.
		 * @param fight whether an enemy on the next square is handed to the collision manager
		 */
		public void carryOut(boolean fight) {

			TaskForce tf = getCommand();

			if (source == destination) {
				finished = true;
				ticks = 0;
				return;
			}

			Civilization civ = getCommand().getCivilization();

			this.getImmediateData();
			if (false == checkImmediateDestination()) {
				getCommand().cancelAllOrders();
				return;
			}
			if (immediateDestination == null) {
				setPossible(false);
				return;
			}

			float cost = ticks + 1;

			if (cost >= immediateCost) {

				Square sq = immediateDestination;

				if (fight && Units.hasEnemy(sq, civ)) {
					// enemy in the way: leave it to the collision manager
					CollisionManager.save(this);
					return;
				}

				else {

					tf.setSquare(immediateDestination);
					Output.combat.println(tf.getName() + " has moved to " + immediateDestination);
					if (noRetreat) {
						tf.setPreviousSquare(immediateDestination);
					}

					cost -= immediateCost;

					ticks = cost;
					source = immediateDestination;
					if (source == destination) {
						finished = true;
						ticks = 0;
						return;
					}
				}

			}
			ticks = cost;
		}

		public boolean isFinished() {
			return finished;
		}

		public boolean isPossible() {
			return possible;
		}

		protected void getImmediateData() {
			if (destination == null) {
				System.err.println("MovementOrder " + this + " : " + describe());
			}

			Path path = new UnitPath(getCommand(), source, destination, false);

			immediateDestination = path.getImmediateDestination();
			immediateCost = path.getImmediateCost();
		}

		public Square getImmediateDestination() {
			return immediateDestination;
		}

		public float getImmediateCost() {
			return immediateCost;
		}

		public float getResidualCost() {
			return immediateCost - ticks;
		}

		protected List getRoute() {
			return new UnitPath(getCommand(), source, destination, false).getMoves();
		}

		public Square getSource() {
			return source;
		}

		public Civilization getCivilization() {
			return getCommand().getCivilization();
		}

		public TaskForce getCommandForSingle() {
			return getCommand();
		}

		public String toString() {
			String txt = "Source " + source.toString() + ", to ";
			if (immediateDestination == null) {
				txt += "unknown destination";
			}
			else {
				txt += immediateDestination.toString();
			}
			return txt;
		}

		/**
		 * For computer players, simulate a fight with whatever is on the next square.
		 * Return true if we felt like continuing.
		 * @return boolean
		 */
		private boolean checkImmediateDestination() {
			if (immediateDestination == null) {
				return true;
			}

			// check we want to go there

			TaskForce tf = getCommand();
			Civilization civ = tf.getCivilization();

			if (Player.has(civ) || immediateDestination.getCivilization() == civ) {
				return true;
			}

			if (Units.getSquareData(immediateDestination) == null) {
				return true;
			}

			Resources res = new CommandResources(immediateDestination);
			if (res.getCommand() == null || res.getCommand().getCivilization() == civ) {
				return true;
			}

			Command sim = tf.simulateCommand(null);
			Success success = new FightSimulation(sim, res.getCommand(), immediateDestination, null, res.getWall()).simulate();
			if (!success.succeeded()) {
				Output.combat.println("Cowardly " + tf + " won't move to " + immediateDestination);
			}
			return success.succeeded();
		}
	}
}
