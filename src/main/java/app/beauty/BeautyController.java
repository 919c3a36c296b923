/*
 * Switches the face-effects render kit between modes numbered by state. States 0–2 push
 * BeautyParams to the kit, 3 loads the single Playlist entry as a sticker, 4 is face tracking
 * alone, and 5 turns on human tracking with one face. setState runs a mode's one-time setup,
 * guarded by the firstRun, dataSet and humanRequested flags. updateState re-applies the beauty and
 * playlist that are already set up, then always sets the face limit and processor type last.
 */
package app.beauty;

import app.camera.Defaults;

import com.faceunity.core.enumeration.FUAIProcessorEnum;
import com.faceunity.core.faceunity.FUAIKit;
import com.faceunity.core.faceunity.FURenderKit;

public class BeautyController {

    public FURenderKit processor;
    public app.camera.GameManager effectManager;
    public boolean firstRun = false;
    public boolean humanRequested = false;
    public boolean faceActive = false;
    public boolean dataSet = false;
    public int state;

    public BeautyParams params;
    public Playlist playlist;

    public BeautyController(int state) {
        this.processor = FURenderKit.getInstance();
        this.effectManager = app.camera.GameManager.getInstance();
        this.state = state;
        this.params = new BeautyParams();
        this.playlist = new Playlist(0);
    }

    /**
     * Replaces the playlist with one entry at index 0, applies it at once, and sets dataSet so
     * later updateState calls reload it.
     */
    public void setEntry(int id, String path) {
        this.playlist.resetWith(id, path, 0);
        this.playlist.loadCurrent();
        this.dataSet = true;
    }

    public void refresh() {
        this.updateState(true);
    }

    // States 0-2 apply the beauty params, 3 the playlist entry, 5 switches to human tracking
    public void updateState(boolean firstRun) {
        this.firstRun = firstRun;
        // Landmark quality follows Defaults.defaultFlag, and values above 1 also turn on
        // small-face detection.
        FUAIKit.getInstance().faceProcessorSetFaceLandmarkQuality(Defaults.defaultFlag);
        if (Defaults.defaultFlag > 1) {
            FUAIKit.getInstance().fuFaceProcessorSetDetectSmallFace(true);
        }

        switch(this.state) {
            case 0:
            case 1:
            case 2:
                this.params.commit();
                this.firstRun = true;
                break;
            case 3:
                this.playlist.loadCurrent();
                this.dataSet = true;
                break;
            case 5:
                this.humanRequested = true;
        }

        // For states 0–2 the params were already committed in the switch. For other states they
        // are committed here only when the caller passed true, so each call commits at most once.
        if (this.firstRun) {
            int currentState = this.state;
            if (currentState != 0 && currentState != 1 && currentState != 2) {
                this.params.commit();
            }
        }

        // State 3 already loaded the entry in the switch; this check stops it from loading twice.
        if (this.dataSet && this.state != 3) {
            this.playlist.loadCurrent();
        }

        if (this.state == 5) {
            this.processor.getFUAIController().setMaxFaces(1);
            this.effectManager.setProcessorType(FUAIProcessorEnum.HUMAN_PROCESSOR);
        } else {
            this.processor.getFUAIController().setMaxFaces(4);
            this.effectManager.setProcessorType(FUAIProcessorEnum.FACE_PROCESSOR);
        }

    }

    public config.BeautyConfig getModel() {
        return this.params.model;
    }

    public boolean isFaceReady() {
        // True only while the state is 4 and faceActive is set.
        return this.faceActive && this.state == 4;
    }

    public void setState(int state) {
        this.state = state;
        switch(this.state) {
            case 0:
            case 1:
            case 2:
                // Params are committed only on the first entry into states 0–2; later moves among
                // these states keep the kit's current beauty settings.
                if (!this.firstRun) {
                    this.params.commit();
                    this.firstRun = true;
                }

                this.processor.getFUAIController().setMaxFaces(4);
                this.effectManager.setProcessorType(FUAIProcessorEnum.FACE_PROCESSOR);
                break;
            case 3:
                if (!this.dataSet) {
                    this.playlist.loadCurrent();
                    this.dataSet = true;
                }

                this.processor.getFUAIController().setMaxFaces(4);
                this.effectManager.setProcessorType(FUAIProcessorEnum.FACE_PROCESSOR);
                break;
            case 4:
                this.processor.getFUAIController().setMaxFaces(4);
                this.effectManager.setProcessorType(FUAIProcessorEnum.FACE_PROCESSOR);
                break;
            case 5:
                if (!this.humanRequested) {
                    this.humanRequested = true;
                }

                this.processor.getFUAIController().setMaxFaces(1);
                this.effectManager.setProcessorType(FUAIProcessorEnum.HUMAN_PROCESSOR);
        }

    }
}
