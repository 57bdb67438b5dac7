/*
 * A button that switches between two captions, showing trueText while its state is true and
 * falseText while it is false.
 */
package hu.tornetia.nvlforcefields.guis.components;

public class NVLBooleanGuiButton extends NVLGuiButton {
    private String trueText = "True";
    private String falseText = "False";
    /**
     * Starts as true while the caption given to the parent is empty, so no caption shows until
     * setState is first called.
     */
    private Boolean myState = true;

    public NVLBooleanGuiButton(int id, int x, int y, int width, int height, String textTrue, String textFalse){
        super(id, x, y, width, height, "");
        trueText = textTrue;
        falseText = textFalse;
    }

    public NVLBooleanGuiButton(int id, int x, int y, int width, int height, String textTrue, String textFalse, String newName){
        super(id, x, y, width, height, "", newName);
        trueText = textTrue;
        falseText = textFalse;
    }

    /**
     * Stores the flag and copies the matching caption into the inherited field_146126_j; a null
     * argument throws when it is unboxed.
     */
    public void setState(Boolean newState){
        if(newState) {
            myState = true;
            field_146126_j = trueText;
        }else{
            myState = false;
            field_146126_j = falseText;
        }
    }

    public Boolean getState(){
        return myState;
    }




}
