package game.ai;

public interface Plan extends Comparable
{
    /** Return true if this plan is more successful
    than the argument, except for resource constraints
    in the present.	 */
    public boolean isMoreSuccessfulThan(Plan p);
    /** Return the success rate or <code>null</code> if the success rate hasn't been simulated.
    * @see Success
*/
    public Success getSuccess();
    /** Simulate the plan to evaluate its success.*/
    public void simulate();
    /** Will cause the completion of the plan, through
    issuing orders, sending messages to the player
    or anything.
    Make sure its resources are maintained appropriately
    in the process. */
    public void issueOrders();
    /** @return true if this plan has been completed.*/
    public boolean isComplete();

    /** Achieve an upper limit of this plans value evaluation,
    disregarding uncertainty.
    */
    public float getMaxValue();
}
