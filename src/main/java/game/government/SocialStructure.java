package game.government;

import game.libraries.general.Distribution;

/**
 * The SocialStructure of a Civilization, a distribution of social classes
 * with different roles in the government process.
 */
public class SocialStructure extends Distribution{

    public static class NewSocialClass{
        PowerStructure roles=new PowerStructure();
        String name;

        public void setName( String name){this.name=name;}
        public void setWarfare( float warfare){ roles.setWarfare( warfare);}
        public void setEthics( float ethics){ roles.setEthics( ethics);}
        public void setCapital( float capital){ roles.setCapital( capital);}
        public void setHuman( float human){ roles.setHuman( human);}
        public void setBureaucracy( float bureaucracy){ roles.setBureaucracy( bureaucracy);}
    }

    public void setSocialClass( NewSocialClass nsc){
    }
}
