/*
 * Command parser that produces a CreateSessionElement from a session element. Simple text children
 * set fields on it directly. The retrieve, workflow, report, save, camera, accountinfo and
 * linkeddoc children each map to a prebuilt Command in delegates. AbstractDelegateTag looks that
 * Command up when the element starts, and the matching tag reads its result back when the element
 * ends.
 */
package app.client;

import app.session.commands.CreateSessionElement;
import java.util.Hashtable;
import xmlparser.IgnoringHandler;

public class SessionTag extends AbstractCommand
{
 /**
  * Keys must match the qualified names registered for the delegate tags below, because lookup uses
  * qName. Each builder is created once here and reinitialized for every occurrence of its element.
  */
 Hashtable delegates = new Hashtable();
 public SessionTag()
 {
  super();
                                  
  command = new CreateSessionElement();    
  delegates.put( "retrieve", new RetrieveTag());       
  delegates.put( "workflow", new WorkflowTag());       
  delegates.put( "report", new ReportBuilder());       
  delegates.put( "save", new SaveTag());               
  delegates.put( "camera", new CameraPage());          
  delegates.put( "accountinfo", new AccountInfoPage());
  delegates.put( "linkeddoc", new LinkedDocStepBuilder());        
  registerHandler( "session", new IgnoringHandler( this));
  registerHandler( "sessionid", new SessionIdValueTag( this));                         
  registerHandler( "active", new SessionIdTag( this));                         
  registerHandler( "featurehistory", new FeatureHistoryTag( this));                                            
  registerHandler( "retrieve", new RetrieveRefTag( this));                     
  registerHandler( "workflow", new WorkflowRefTag( this));                     
  registerHandler( "report", new ReportTag( this));                            
  registerHandler( "linkeddoc", new LinkedDocTag( this));                              
  registerHandler( "save", new SaveRefTag( this));                             
  registerHandler( "camera", new CameraTag( this));                            
  registerHandler( "accountinfo", new AccountInfoTag( this));                  
  
 }
}
