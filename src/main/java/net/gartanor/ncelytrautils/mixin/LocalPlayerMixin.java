package net.gartanor.ncelytrautils.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.gartanor.ncelytrautils.InventoryHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs at the head of aiStep, once per client player tick, before vanilla updates wasFallFlying.
 */
@Mixin(LocalPlayer.class)
public class LocalPlayerMixin {

	@Shadow
	private boolean wasFallFlying;

	@Unique
	private boolean lastJumpPressed = false;

	@Unique
	private boolean lastFallFlying = false;

	@Inject(method = "aiStep", at = @At("HEAD"))
	private void onAiStepHead(CallbackInfo ci) {
		LocalPlayer self = (LocalPlayer) (Object) this;
		Minecraft client = Minecraft.getInstance();

		// Handle pending re-equip from previous tick
		InventoryHelper.tickPendingReequip(client);

		// Detect the exact client tick when gliding begins
		boolean isCurrentlyFlying = self.isFallFlying();
        if (!lastFallFlying && isCurrentlyFlying) {
            // Set to 5 and decremented the same tick, so jump cannot end the glide until four
            // ticks after it starts; the jump that opened the glide cannot close it.
            InventoryHelper.glidingStartCooldown = 5;

        }
		lastFallFlying = isCurrentlyFlying;

		// Decrement cooldown
		if (InventoryHelper.stopGlidingCooldown > 0) {
			InventoryHelper.stopGlidingCooldown--;
		}
        // Decrement gliding start cooldown
        if (InventoryHelper.glidingStartCooldown > 0) {
            InventoryHelper.glidingStartCooldown--;
        }

		// Check jump key
		boolean isJumpPressed = self.input.keyPresses.jump();
		boolean isJumpJustPressed = isJumpPressed && !lastJumpPressed;
		// Edge detection: holding jump triggers only once.
		lastJumpPressed = isJumpPressed;

		// A jump in mid-air puts the best elytra on before the game starts gliding
		if (isJumpJustPressed && !self.onGround() && !self.isFallFlying()) {
			InventoryHelper.swapChestplateWithBestElytra(client);
		}

		// If gliding just ended on the ground, swap chestplate back in
		if (wasFallFlying && !self.isFallFlying() && self.onGround()) {
			InventoryHelper.swapElytraToBestChestplate(client);
			InventoryHelper.stopGlidingCooldown = 0;
		}

		// If jump just pressed and player is flying, and not in cooldown
		if (self.isFallFlying() && isJumpJustPressed && InventoryHelper.stopGlidingCooldown == 0 && InventoryHelper.glidingStartCooldown  == 0) {
			// Stop gliding first
			self.stopFallFlying();

			// Then swap chestplate back in
			boolean swapped = InventoryHelper.swapElytraToBestChestplate(client);
			// Start 10 tick (0.5 second) cooldown to prevent spamming
			if (swapped) {
				InventoryHelper.stopGlidingCooldown = 10;
			} else {
			    // Fallback when no remembered chestplate is found.
			    if (InventoryHelper.cancelGlideByReequip(client)) {
                    InventoryHelper.stopGlidingCooldown = 10;
                }
            }
		}

	}

}
