/*
 * Finds a least-cost route from a start square to a PathDestination with an A*-style search, and
 * leaves the pricing of each single step to subclasses through evaluate. makePath expands nodes
 * from a frontier ordered by estimated total cost and marks expanded squares closed until it pulls
 * a node the destination accepts. It keeps expanding while a cheaper frontier entry remains, then
 * walks the Node chain back into a MovementList. For a Square destination the search may run from
 * the destination toward the start, with source and destination swapped during the search and
 * restored afterwards. The open, closed and potential collections are per-instance scratch state,
 * cleared at the end of each makePath.
 */
package game.movement;

import game.interfaces.Square;
import game.libraries.general.Rand;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;

public abstract class AbstractPath implements Path {
    /**
     * When canMakeMove is false the step is rejected. If unreachable is also set, the target
     * square is closed so the search never tries it again.
     */
    public static class CostValue {
        public float cost;
        public boolean canMakeMove;
        public boolean unreachable;

        public String toString() {
            return "Can move is " + canMakeMove + ", cost " + cost;
        }
    }

    private static final float diagonalLength = (float) Math.sqrt(2);
    private MovementList moves = null;
    /**
     * Stays infinite until a path is found. After that it holds the accumulated cost of the final
     * node.
     */
    private float time = Float.POSITIVE_INFINITY;
    private Collection closed = new HashSet();
    private Collection open = new ArrayList();
    private boolean possible = false;
    /**
     * Frontier keyed by a node's total, which is its cost so far plus the heuristic. Nodes with
     * equal totals share one bucket.
     */
    private TiedMap potential = new TiedMap(this);
    private Square source;
    private PathDestination destination;
    protected boolean inverted = false;
    
    protected AbstractPath(Square start, PathDestination end) {
        source = start;
        destination = end;
        // Inverts when the start lies at a larger x than the destination, or in the same column at
        // a larger y. For example, start (3,1) with destination (1,5) is inverted. Only Square
        // destinations qualify, because the search needs a concrete square to start from.
        if (destination instanceof Square) {
        	Square destinationSquare = (Square) destination;
        	if (source.getX() > destinationSquare.getX() 
        			|| (source.getX() == destinationSquare.getX()
        					&& source.getY() > destinationSquare.getY())) {
        		this.inverted = true;
        	}
        }
    }

    protected void makePath() {
    	Square origin = source;
    	PathDestination realDestination = destination;
    	// For the duration of the search the fields are swapped, and realDestination becomes the
    	// original source.
    	if (inverted) {
    		origin = (Square) destination;
    		destination = source;
    		realDestination = source;
    		source = origin;
    	}
    	
        Node current = new Node(origin, null, heuristic(origin, realDestination));
        // Node.equals asks a PathDestination whether it accepts the node's square, so this loop
        // stops on arrival. A null node means the frontier ran dry, and the path is marked
        // impossible.
        while (current != null && !current.equals(realDestination)) {
            current = nextNode(current, realDestination);
        }
        possible = current != null;
        if (possible) {
            Node potentialFinish = current;
            // Keeps expanding while the cheapest frontier total is below the total of the first
            // accepted node.
            while (canImprove(potentialFinish)) {
                current = nextNode(current, realDestination);
            }
            makeMoves(current);
        }
        
        // Swaps the fields back so that later callers see the original orientation.
        if (inverted) {
        	Square temp = (Square) destination;
        	destination = source;
        	source = temp;
        }
        
        closed.clear();
        open.clear();
        potential.clear();
    }

    /**
     * Evaluates the cost of moving between two adjacent squares.
     * @param start
     * @param end
     * @return whether the move can be made, whether the destination is
     * unreachable, and the movement cost
     */
    public abstract CostValue evaluate(Square start, PathDestination end);

    private boolean canImprove(Node nearest) {
        return potential.hasNodes() &&
            potential.lowestCost() < nearest.getTotal();
    }
    
    public boolean isPossible() {
        return possible;
    }

    public MovementList getMoves() {
        return moves;
    }

    public float getTime() {
        return time;
    }

    /**
     * Creates a Node for each neighbour that exists and is neither open nor closed; the Node
     * constructor registers itself. It then closes start and pops the lowest-total node, picking
     * at random among ties. It returns null when the frontier is empty.
     */
    private Node nextNode(Node current, PathDestination realDestination) {
        Square start = current.getSquare();
        /* Calculate the f score for each adjacent square */
        for (Iterator i = Direction.iterator(); i.hasNext();) {
            Direction d = (Direction) i.next();
            Square adjacent = d.nextSquare(start);
            if (adjacent != null && !closed.contains(adjacent) 
                && !open.contains(adjacent)) {
                new Node(adjacent, current,
                         heuristic(adjacent, realDestination));
            }
        }
        open.remove(start);
        closed.add(start);
        return (Node)potential.retrieve();
    }

    /**
     * Each step's cost is the difference of accumulated costs. For example, costs 0, 1.0 and 2.4
     * along the chain give steps of 1.0 and 1.4. When not inverted, moves are prepended; when
     * inverted, they are appended starting from the original source. Either way the list runs from
     * the original source toward the original destination.
     */
    private void makeMoves(Node current) {
        moves = new MovementList();
        PathDestination end = destination;
        this.destination.setNearest(current.getSquare());
        time = current.getCost();
        float gOfPrevious = current.getCost();
        current = current.getPrevious();
        while (current != null) {
            Square previous = current.getSquare();
            float cost = gOfPrevious - current.getCost();
            if (!inverted) {
	            Movement previousMove = new Movement(previous, end, cost); 
	            moves.add(0, previousMove);
            }
            else {
            	Movement previousMove = new Movement( 
            			(Square) end, previous, cost); 
            	moves.add(previousMove);
            }
            /* step back one step */
            end = previous;
            gOfPrevious = current.getCost();
            current = current.getPrevious();
        }
    }

    public Square getImmediateDestination() {
        // With no moves this returns null, and the two cost getters return -1.
        if (moves == null ||  moves.size() < 1) {
            return null;
        }
        Movement move = (Movement) moves.get(0);
        return move.getDestination();
    }

    public float getImmediateCost() {
        if (moves == null || moves.size() < 1) {
            return -1.0F;
        }
        Movement m = (Movement) moves.get(0);
        return m.getCost();
    }

    /**
     * Returns the same value as getImmediateCost.
     */
    public float getImmediateMovementCost() {
        if (moves == null ||  moves.size() < 1) {
            return -1.0F;
        }
        Movement move = (Movement) moves.get(0);
        return move.getCost();
    }

    /**
     * A linear distance estimate of the destination.
     * Since one can take slanted routes, the heuristic is the
     * diagonal, i.e. sqrt(2), times the smallest of the two sides
     * of the square plus the absolute value of the difference between
     * the sides.
     *@param now
     *@param dest
     */
    private float heuristic(Square now, PathDestination dest) {
    	// Returns zero for accepted squares and for set destinations such as AreaDestination,
    	// which turns the search into a uniform-cost search there. Otherwise, for dx 3 and dy 1 it
    	// gives 1.414*1 + 2, about 3.41.
    	if (dest.accept(now) || dest.isASet()) {
        	return 0;
        }
        Dimension distance = Direction.orthogonal(now, dest);
        float x = (float) Math.abs(distance.getWidth());
        float y = (float) Math.abs(distance.getHeight());
        return diagonalLength*Math.min(x, y) + Math.abs(x - y);
    }

    public String toString() {
        if (moves == null) {
            return "";
        }
        return moves.toString();
    }

    private class Node {
        private Square square; 
        private Node previous; 
        private float cost = 0;
        private Float total;  

        /**
         * The start node has no previous and costs 0. A rejected step returns before total is set
         * or the node is registered, so the node is discarded.
         */
        public Node(Square suspect, Node alternatePrevious, float pessimistic) {
            square = suspect;
            previous = alternatePrevious;
            if (previous != null) {
                CostValue movement = evaluate(previous.getSquare(), square);
                if (!movement.canMakeMove) {
                    if (movement.unreachable) {
                        closed.add(square);
                    }
                    return;
                }
                cost = previous.getCost() + movement.cost;
            }
            total = new Float(cost + pessimistic);
            potential.add(this);
            open.add(square);
        }

        public float getCost() {
            return cost;
        }

        public Float getTotal() {
            return total;
        }

        public Square getSquare() {
            return square;
        }

        public Node getPrevious() {
            return previous;
        }

        /**
         * Nodes compare by square. A PathDestination argument is asked whether it accepts this
         * node's square, which is how makePath detects arrival.
         */
        public boolean equals(Object square) {
        	if (square instanceof Node) {
        		Node n = (Node) square;
        		return this.square.equals(n.square);
        	}
        	else if (square instanceof PathDestination) {
        		return ((PathDestination) square).accept(this.square);
        	}
        	
            return false;
        }

        public String toString() {
            return "" + square + ", cost: " + cost + ", total: " + total;
        }
    }

    /**
     * A TreeMap from Float total to a list of nodes, used as a priority queue that allows
     * duplicate keys.
     */
    protected static class TiedMap extends TreeMap {
        private final AbstractPath owner;

        public TiedMap(AbstractPath ownerPath) {
            owner = ownerPath;
        }

        public void add(Node node) {
            Float total = node.getTotal();
            ArrayList multiset = (ArrayList) get(total);
            if (multiset == null) {
                multiset = new ArrayList();
            }
            multiset.add(node);
            put(total, multiset);
        }

        public Node retrieve() {
            if (!hasNodes()) {
                return null;
            }
            Float f = (Float)firstKey();
            ArrayList multiset = (ArrayList)get(f);
            Node back;
            // A single-node bucket is removed whole. Otherwise a random member is taken, so
            // equal-cost alternatives can differ from run to run.
            if (multiset.size() == 1) {
                back = (Node)multiset.get(0);
                remove(f);
            } else {
                int randomness = Rand.nextInt(multiset.size());
                back = (Node)multiset.get(randomness);
                multiset.remove(randomness);
            }
            return back;
        }

        public float lowestCost() {
            if (hasNodes()) {
                return ((Float)firstKey()).floatValue();
            }
            // Returns 0 when empty; canImprove checks hasNodes before relying on this value.
            return 0.0f;
        }

        public boolean hasNodes() {
            return(size() > 0);
        }
    }

}
