/*
 * Mixin on class_310 that injects the init callback at the head of method_1514, so it runs before
 * any of that method's own code.
 */
package hu.tornetia.nvlforcefields.fabric.mixin;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public class Mod_Mixin_Client {

    @Inject(method = "method_1514", at = @At("HEAD"))
    private void init(CallbackInfo info) {
    }


}
