/*
 * Contract for objects that store models and can later drop them again.
 */
package app.form;

import app.model.Model;

public interface ModelRegistry {

    public void addModel(Model model);

    public void removeModel(Model model);
}
