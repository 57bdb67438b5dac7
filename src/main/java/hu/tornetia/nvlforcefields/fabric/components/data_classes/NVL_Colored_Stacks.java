/*
 * Holds two fixed tables of sixteen single-item class_1799 stacks, one built from class_1802
 * fields for GLASS_PANES and one for WOOL. The arrays are public and static, and their stacks are
 * single shared instances, so a caller that changes a stack, for example through method_7939,
 * changes it for every later reader. Code that needs its own stack has to work on a copy.
 */
package hu.tornetia.nvlforcefields.fabric.components.data_classes;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class NVL_Colored_Stacks {
    /**
     * Sixteen entries at indices 0 to 15, the same count as NVL_Colors.COLORS.
     */
    public static final class_1799[] GLASS_PANES = {
            new class_1799(class_1802.field_8736,1),new class_1799(class_1802.field_8240,1),
            new class_1799(class_1802.field_8500,1),new class_1799(class_1802.field_8761,1),
            new class_1799(class_1802.field_8703,1),new class_1799(class_1802.field_8581,1),
            new class_1799(class_1802.field_8196,1),new class_1799(class_1802.field_8119,1),
            new class_1799(class_1802.field_8157,1),new class_1799(class_1802.field_8871,1),
            new class_1799(class_1802.field_8879,1),new class_1799(class_1802.field_8501,1),
            new class_1799(class_1802.field_8656,1),new class_1799(class_1802.field_8085,1),
            new class_1799(class_1802.field_8747,1),new class_1799(class_1802.field_8739,1)
    };
    public static final class_1799[] WOOL = {
            new class_1799(class_1802.field_19044,1),new class_1799(class_1802.field_19052,1),
            new class_1799(class_1802.field_19050,1),new class_1799(class_1802.field_19045,1),
            new class_1799(class_1802.field_19048,1),new class_1799(class_1802.field_19049,1),
            new class_1799(class_1802.field_19047,1),new class_1799(class_1802.field_19046,1),
            new class_1799(class_1802.field_19059,1),new class_1799(class_1802.field_19051,1),
            new class_1799(class_1802.field_19058,1),new class_1799(class_1802.field_19056,1),
            new class_1799(class_1802.field_19057,1),new class_1799(class_1802.field_19053,1),
            new class_1799(class_1802.field_19055,1),new class_1799(class_1802.field_19054,1)
    };
}
