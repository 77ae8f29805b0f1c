/*
 * Stores the starttime text as the summary of the owning SendStateTag's state, which must be a
 * ReportDetailState.
 */
package app.client;

import app.session.ReportDetailState;
import xmlparser.TextHandler;

public class StartTimeTag extends TextHandler
{
 public SendStateTag owner;
 public StartTimeTag( SendStateTag owner)
 {
  super( owner);
  this.owner = owner;
 } 
 public void onText( String x, String y, String z, String value)
  {
    ((ReportDetailState)owner.state).setSummary( value);
  }
}
