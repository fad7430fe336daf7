/*
 * Names one animation action and holds its Sequence list, which Animation indexes by frame
 * position.
 */
package com.Selsarix.BjLbs.animation;

import java.util.List;

public class Action
{
  public List sequences;
  public String name;

  public void setName(String name)
  {
    this.name = name;
  }

  public String toString()
  {
    return this.name;
  }
}
