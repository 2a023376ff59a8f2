package game.government.administration;

import game.economics.Economy;
import game.economics.orders.GovtEconOrders;
import game.interfaces.Administration;
import game.interfaces.AreaAdministration;
import game.interfaces.Civilization;
import game.interfaces.Government;
import game.interfaces.Square;
import game.people.EthnicGroup;
import game.people.Ethnicity;
import game.population.EthnicProfile;
import game.social.culture.Religion;

import java.util.Iterator;

public abstract class AbstractAdministration implements Administration{
    private String name;
    private AreaAdministration superior;
    private Economy economy=null;
    private Square square;
    private Square port;
    private GovtEconOrders econOrders=new GovtEconOrders();
    protected float taxRate=0.0f;
    protected boolean taxRateSet=false;
    private EthnicProfile ethnicProfile=new EthnicProfile();
    private float minimumAutonomy=0.0f;//minimum autonomy of the area;
    private float autonomy=0.0f;//level of autonomy of the area of the Administration;
    
    public Civilization getCivilization(){
        if(getSuperior()==null)
            return null;
        return getSuperior().getCivilization();
    }

    public Government getGovernment(){
        return superior.getGovernment();
    }
    
    public boolean isGovernment(){
        return false;
    }
    
    public void setName(String name){
        this.name=name;
    }
    
    public String getName(){
        return name;
    }
    
    public Square getCapital(){
        return getSquare();
    }
    
    public Square getSquare(){
        return square;
    }
    
    public void setSquare(Square capital){
        this.square=capital;        
    }
    
    public Square getPort(){
        // The capital is cached as the port on first call, so a later setSquare does not change
        // it.
        if(port==null)
            port=getCapital();
        if(port!=null && port.isPort())
            return port;
        return null;
    }
    
    public void setPort(Square port){
        this.port=port;
    }

    public AreaAdministration getSuperior(){
        return superior;
    }

    public void setSuperior(AreaAdministration superior){
        this.superior=superior;
    }
    
    // 0 if not an isolated administration of the government
    // 1 if maximal isolation
    public float getIsolation(){
        // The walk starts at the superior of the capital's administration, so the result is 0 only
        // when this administration appears on that superior chain.
        Administration actual=getGovernment().getCapital().getAdministration().getSuperior();
        while(actual!=null){
            if(actual==this)
                return 0.0f;
            else
                actual=actual.getSuperior();
        }
        return 1.0f;
    }

    // Returns the autonomous power level of this Administration.
    public float getAutonomy(){
        return autonomy;
    }

    // Raises the autonomous power level of this Administration by 0.1.
    public void increaseAutonomy(){
        // The floor is raised before setAutonomy, so its clamp lifts autonomy to at least the new
        // floor. The floor never exceeds 1.
        minimumAutonomy+=0.1f;
        if(minimumAutonomy>1.0f)minimumAutonomy=1.0f;
        setAutonomy( autonomy+0.1f);
    }

    // Defines the autonomous power level of this Administration. The real autonomy
    // value remains equal or higher than any previously given minimum level. The level
    // is adjusted to an acceptable level.
    public void setAutonomy( float level){
        autonomy=level;
        // The floor is checked first; since it is at most 1, the upper clamp cannot undo it.
        if(autonomy<minimumAutonomy)autonomy=minimumAutonomy;
        else if(autonomy>1.0f)autonomy=1.0f;
    }

    // Measures the ability of this Administration to perform government functions
    // according to its administrative level, the government's social policy and
    // private property, its isolation and its autonomy. The value is at most 1.00.
    public float getEffectivenessLevel(){
        float ed=getEconomy().getAdminLevel();// administrative level
        GovernmentProfile gp=getGovernment().getGovernmentProfile();
        float sp=gp.getSocialPolicy();// level of social policy chosen in government
        float pp=gp.getPrivateProperty();// level of Private Property in the government
        // administrative level desired for the population
        float edDesired=(float)(getPopulation()*(0.01 + sp/5 + (1-pp)*0.15));
        float ratio=1;
        // A zero or negative desired level leaves the ratio at 1 and avoids dividing by zero.
        if(edDesired>0)
            ratio=ed/edDesired;
        if(ratio>1)ratio=1;
        float autonomy=getAutonomy();
        // With ratio 1 the second factor runs from about 0.47 at autonomy 0 to almost 1.0 at
        // autonomy 1. With isolation 1 the first factor runs from about 0.5 at autonomy 0 to
        // almost 1.0 at autonomy 1. Both factors stay at or below 1.
        return (float)( (1-getIsolation()/(2+2*Math.exp(-10+20*autonomy))) *
            (0.4 + 0.6/(1+Math.exp(2-15*autonomy)) * ratio ));
    }

    public EthnicProfile getEthnicProfile(){
        return ethnicProfile;
    }

    public void addEthnicPopulation(Ethnicity ethnicity, float population){
        // Each call creates a new group tied to this administration.
        EthnicGroup group=new EthnicGroup();
        group.setEthnicity(ethnicity);
        group.setAdministration(this);
        ethnicProfile.addData(group,population);
    }

    public void addEthnicPopulation(EthnicGroup ethnicGroup, float population){
        ethnicGroup.getEthnicity();
        ethnicProfile.addData(ethnicGroup,population);
    }

    public void setupEthnicPopulations(){
        Iterator i=squareIterator();
        while(i.hasNext()){
            Square sq=(Square)i.next();
            sq.getPopulationData().storeEthnicGroups(this);
        }
    }

    public float getEthnicDiscrimination( Ethnicity ethnicity, boolean denied){
        // With no superior, there is no discrimination.
        if(superior!=null)
            return superior.getEthnicDiscrimination( ethnicity, denied);
        return 0.0f;
    }

    public float getReligiousDiscrimination( Religion religion, boolean denied){
        return superior.getReligiousDiscrimination( religion, denied);
    }
    
    public float getReligionEffect(){
        float num=0,denom=0,pop;
        Iterator i=ethnicProfile.iterator();
        while(i.hasNext()){
            EthnicGroup ethnicGroup = (EthnicGroup) i.next();
            float popl=ethnicProfile.getData(ethnicGroup);
            pop = popl*ethnicGroup.getPopulationEffectMultiplier();
        
            num+=ethnicGroup.getImportanceOfReligion() * pop;
            denom+=pop;
        }
        // An empty profile or all-zero weights give 0/0, which is NaN in float arithmetic.
        return num/denom;        
    }
    
    public Economy getEconomy(){
        return economy;
    }
    
    public void setEconomy(Economy economy){
        this.economy=economy;
    }
    
    public GovtEconOrders getGovtEconOrders(){
        return econOrders;
    }
    
    // Effective tax rate of this Administration.
    public float getTaxRate(){
        // Until setTaxRate is called, the rate is inherited from the superior chain. With no
        // superior it is the field's initial 0.
        if(!taxRateSet){
            Administration sup=getSuperior();
            if(sup!=null)
                return sup.getTaxRate();
        }
        return taxRate;
    }
    
    // Defines the tax rate of this Administration.
    public void setTaxRate(float t){
        taxRate=t;
        if(taxRate<0)taxRate=0;
        else if(taxRate>1)taxRate=1;
        // From here on, this rate overrides the superior's rate.
        taxRateSet=true;
    }
}
