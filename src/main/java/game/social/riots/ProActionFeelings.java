package game.social.riots;

import game.government.Regime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProActionFeelings
{
	/**
	 * Feeling of low poorWelfare in the province
	 */
	public float
	poorWelfareFeeling,
	badPoliciesFeeling,
	antiDiscriminationFeeling,
	separatismFeeling;

	/**
	 * Regimes wanted by the population, each with its pro-action feeling
	 */
	private List revolutionaryFeelings=new ArrayList();
	public float replaceRulerFeeling;

	public void addRevolutionaryFeeling(Regime regime, float paf)
	{
		revolutionaryFeelings.add(new RevolutionaryFeeling(regime,paf));
	}

	public Iterator getRevolutionaryFeelings()
	{
		return revolutionaryFeelings.iterator();
	}

	public class RevolutionaryFeeling
	{
		public RevolutionaryFeeling(Regime r, float p)
		{
			regime=r;
			PAF=p;
		}
		public Regime regime;
		public float PAF;
	}
}
