/*
 * Holds one on/off switch per policy area, each read through its allow method. Every area starts
 * allowed.
 */
package game.social.riots;

public class PoliciesConstraints
{
	/**
	 * Public flags: callers may turn an area off directly.
	 */
	public boolean tax=true;
	public boolean civil=true;
	public boolean ethnic=true;
	public boolean religious=true;
	public boolean foreign=true;
	public boolean slavery=true;

	public boolean allowTaxChange()
	{
		return tax;
	}

	public boolean allowCivilChange()
	{
		return civil;
	}

	public boolean allowEthnicChange()
	{
		return ethnic;
	}

	public boolean allowReligiousChange()
	{
		return religious;
	}

	public boolean allowSlaveryChange()
	{
		return slavery;
	}

	public boolean allowForeignChange()
	{
		return foreign;
	}
}
