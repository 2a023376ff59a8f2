package game.manager;

/**
 * <code>TurnId</code> identifies each turn played, and also holds the year.
 * To increment the turn, use <code>increment()</code>.
 *
 *
 */
public class TurnId
{

  private static TurnId current = new TurnId(-8000);


  public static TurnId getCurrent()
  {
    return current;
  }


  public static void setTurn(int year)
  {
    current = new TurnId(year);
  }


  public static void increment(int years)
  {
    current = new TurnId(current, years);
  }


  public static boolean isYear(int year)
  {
    return current.year == year;
  }


  public static boolean isTurn(int turn)
  {
    return current.turn == turn;
  }

  ///////////////////
  // INSTANCE DATA //
  ///////////////////

  // turn 0 is not used.  all turns are positive integer values
  int year = -3999;
  int turn = 1;


  private TurnId(int year)
  {
    this.year = year;
    if (this.year < 0)
    {
      this.year = this.year + 1;
    }
  }


  public TurnId(TurnId startTurn, int years)
  {
    year = startTurn.getYear();
    year += years;
    turn = startTurn.getTurnNumber();
    turn += 1;
  }


  public int getTurnNumber()
  {
    return turn;
  }


  public int getYear()
  {
    return year;
  }


  public String yearString()
  {
    String postfix;

    if (year > -1)
    {
      postfix = year + "AD";
    }
    else
    {
      postfix = (1 - year) + "BC";
    }
    return postfix;
  }


  public String toString()
  {
    return "Turn " + turn + ", " + yearString();
  }
}
