/*
 * Parser that appends the text of each stage child to stages, in document order, for
 * FeatureHistoryTag to read.
 */
package app.client;

import java.util.Vector;

public class StageListTag extends AbstractCommand
{
  final Vector stages = new Vector();
  public StageListTag( SessionTag owner)
  {
    super();
    this.owner = owner;
    registerHandler( "stage", new StageTag( this)); 
  }

  public SessionTag owner;


  public Vector getStages() { return stages; }
}
