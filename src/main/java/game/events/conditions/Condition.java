package game.events.conditions;

/**
 * A named flag: two conditions with the same name are equal.
 */
public class Condition {
  private String name;

  public Condition(){}

  public Condition(String name){
    this.name = name;
  }

  public void setName(String name){
    this.name = name;
  }

  public boolean equals(Object o){
    return o instanceof Condition && java.util.Objects.equals(name, ((Condition) o).name);
  }

  public int hashCode(){
    return name == null ? 0 : name.hashCode();
  }

  public String toString(){
    return name;
  }
}
