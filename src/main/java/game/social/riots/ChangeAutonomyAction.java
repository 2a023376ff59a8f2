package game.social.riots;

import game.government.administration.GovernmentProfile;
import game.interfaces.Administration;

/**
 * ChangeAutonomyAction goal is
 * - increase the autonomy, which is almost free
 */
public class ChangeAutonomyAction
    extends PreventRiotAction {

  private Administration administration;
  private float autonomy;

  /**
   * Constructor for ChangeAutonomyAction.
   * @param administration Administration
   */
  public ChangeAutonomyAction(Administration administration) {
    super();
    this.administration = administration;
    this.autonomy = this.administration.getAutonomy();
  }

  /**
   * apply
   *
   * change autonomy "algorithmically" like for policies to avoid insta-max effects
   * autonomy can be tuned by the player so don't change it too much.
   * @param governmentProfile GovernmentProfile
   * @param weight float
   * @param pc PoliciesConstraints
   */
  public void apply(GovernmentProfile governmentProfile, float weight,
                    PoliciesConstraints pc) {

    this.administration.setAutonomy(this.autonomy +
                                    weight / 10.0f);
  }

  /**
   * restore
   *
   * @param governmentProfile GovernmentProfile
   * @param weight float
   * @param constraints PoliciesConstraints
   */
  public void restore(GovernmentProfile governmentProfile, float weight,
                      PoliciesConstraints constraints) {

    this.administration.setAutonomy(this.autonomy);
  }

  /**
   * toString
   *
   * @return String
   */
  public String toString() {
    return new StringBuffer().append("Increase autonomy for ").append(this.
        administration).append(" from ").append(this.autonomy).
        toString();
  }
}
