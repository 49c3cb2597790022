/*
 * Callback whose onClick receives the clicked view and a target typed as ClickTargetA.
 * ClickTargetA has seven empty abstract subtypes, ClickTargetB through ClickTargetH, and onClick
 * returns a boolean.
 */
package unnamed;

import android.view.View;

public interface ViewClickListener {
    abstract class ClickTargetA{

    }

    abstract class ClickTargetB extends ClickTargetA {

    }

    abstract class ClickTargetC extends ClickTargetA {

    }

    abstract class ClickTargetD extends ClickTargetA {

    }

    abstract class ClickTargetE extends ClickTargetA {

    }

    abstract class ClickTargetF extends ClickTargetA {

    }

    abstract class ClickTargetG extends ClickTargetA {

    }

    abstract class ClickTargetH extends ClickTargetA {

    }

    boolean onClick(View view, ClickTargetA target);
}
