package dorbeno;

import base.BaseComponent;

/**
 * Declares nothing of its own; every member comes from BaseComponent.
 */
public interface AppComponent extends BaseComponent {
}
