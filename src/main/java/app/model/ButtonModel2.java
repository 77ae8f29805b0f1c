/*
 * Concrete button model whose copy returns a new ButtonModel2 built by the superclass copy
 * constructor. DynamicForm binds models of this kind.
 */
package app.model;

public class ButtonModel2 extends ButtonModel {

    public ButtonModel2() {
    }

    private ButtonModel2(ButtonModel2 that) {
        super(that);
    }

    @Override
    public Model copy() {
        return new ButtonModel2(this);
    }
}
