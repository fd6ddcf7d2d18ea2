package brisavia;

/**
 * A subcomponent of a component implementation, written as a &lt;type&gt;Subcomponent element.
 */
public class AaxlSubcomponent {

    /**
     * The category, such as "thread"; the component's name; and its classifier.
     */
    private String type, component, implementation;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getImplementation() {
        return implementation;
    }

    public void setImplementation(String implementation) {
        this.implementation = implementation;
    }

}
