/*
 * A Success that also tracks damage taken, which weightedAverage averages with the same weights as
 * the other fields.
 */
package game.ai;

public class CombatSuccess extends AbstractSuccess
{
    private float damageTaken;
    
	public CombatSuccess(float in_proportion, float in_value, float in_confidence, float in_damage)
    {
        super(in_proportion, in_value, in_confidence);
        this.damageTaken = in_damage;
    }
    
    public CombatSuccess(AbstractSuccess success, float in_damage)
    {
        super(success);
        this.damageTaken = in_damage;
    }
	
    public float getDamageTaken()
    {
        return this.damageTaken;
    }
    
    public Success weightedAverage(Success success, float w1, float w2)
    {
        if(success instanceof CombatSuccess)
        {
            AbstractSuccess super_soldier = (AbstractSuccess)super.weightedAverage(success, w1 ,w2);
            // For example, damage 10 and 20 with weights 1 and 3 give (10 + 60) / 4 = 17.5. A
            // Success that is not a CombatSuccess gives null.
            return new CombatSuccess(super_soldier, (this.damageTaken*w1+((CombatSuccess)success).getDamageTaken()*w2)/(w1+w2));
        }
        else
        {
            return null;
        }
    }
}
