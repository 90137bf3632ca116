package sdk.game.core.common.ads.view;

/** An ad on screen; the game activity has it lay itself out again when the configuration changes. */
public interface AdController {

    void relayout();
}
