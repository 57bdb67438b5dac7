/*
 * Hooks into MinecraftServer through Mixin, injecting the init callback at the head of method_3735
 * so it runs before that method's own body.
 */
package hu.tornetia.nvlforcefields.fabric.mixin;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class Mod_Mixin {

    @Inject(method = "method_3735", at = @At("HEAD") )
    private void init(CallbackInfo info) {
    }
}
