/*
 * Fills a View2 model from a transition description: the id, title, transitiontype, panetype and
 * elements tags each set one part of it through their handlers. initialize must run before
 * parsing, because every handler writes to model, which stays null until then.
 */
package app.client;

import view.model.View2;
import xmlparser.XmlParser;

public abstract class TransitionBase extends XmlParser implements DelegateBuilder {

    View2 model;
    
    public TransitionBase() {
        registerHandler("id", new TransitionIdHandler(this));
        registerHandler("elements", new ElementsHandler(this));
        registerHandler("title", new TransitionTitleHandler(this));
        registerHandler("transitiontype", new TransitionTypeHandler(this));
        registerHandler("panetype", new PaneTypeHandler(this));
    }
    
    public View2 getView() {
        return model;
    }
    
    public void initialize() {
        model = createModel();
    }
    
    public abstract View2 createModel();
}
