/*
 * Plays the game's sound effects by loading every clip once in the constructor, then exposing one
 * method per game event that picks a clip and a relative loudness. One-shot clips all pass through
 * playSound, which scales by the shared soundVolume and applies a fixed pitch. The rocket and
 * magnet loops are Music streams whose on/off calls are guarded by id flags, so repeated calls
 * with the same state do not restart them. Loop volume is read only when a loop starts.
 */
package com.ixdaLio.spacetrash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.ixdaLio.spacetrash.ui.Main;

public class SoundPlayer {

    /**
     * Global multiplier for every effect: playSound scales each clip's relative volume by it, and
     * the loops take it directly when started.
     */
    private float soundVolume = 1f;
    // -1 while the looping sound is stopped, 1 while it is playing
    private long rocketId = -1;
    /**
     * Uses the same -1/1 flag scheme as rocketId.
     */
    private int magnetId = -1;

    private Music music;
    private Music rocket, magnet;
    private Sound footstep1, footstep2, rocketOff;
    private Sound chime0, chime1, chime2, chime3, chime4, chime5, chimeComplete;
    private Sound death;
    private Sound diamondHit;
    private Sound land;
    private Sound jump1, jump2, slide;
    private Sound collectFire;
    private Sound click;

    /**
     * All clips are created here from the internal data folder; the two looping ones are Music
     * streams and the rest are Sound clips.
     */
    public SoundPlayer(Main game) {

        soundVolume = game.getPrefs().getSoundVolume();

        rocket = Gdx.audio.newMusic(Gdx.files.internal("data/rocket.ogg"));
        magnet = Gdx.audio.newMusic(Gdx.files.internal("data/magnet.ogg"));
        footstep1 = Gdx.audio.newSound(Gdx.files.internal("data/footstep1.ogg"));
        footstep2 = Gdx.audio.newSound(Gdx.files.internal("data/footstep2.ogg"));
        rocketOff = Gdx.audio.newSound(Gdx.files.internal("data/rocketOff.ogg"));
        chime0 = Gdx.audio.newSound(Gdx.files.internal("data/chimes0.ogg"));
        chime1 = Gdx.audio.newSound(Gdx.files.internal("data/chimes1.ogg"));
        chime2 = Gdx.audio.newSound(Gdx.files.internal("data/chimes2.ogg"));
        chime3 = Gdx.audio.newSound(Gdx.files.internal("data/chimes3.ogg"));
        chime4 = Gdx.audio.newSound(Gdx.files.internal("data/chimes4.ogg"));
        chime5 = Gdx.audio.newSound(Gdx.files.internal("data/chimes5.ogg"));
        chimeComplete = Gdx.audio.newSound(Gdx.files.internal("data/chimesComplete.ogg"));
        death = Gdx.audio.newSound(Gdx.files.internal("data/death.ogg"));
        diamondHit = Gdx.audio.newSound(Gdx.files.internal("data/diamondHit.ogg"));
        land = Gdx.audio.newSound(Gdx.files.internal("data/land.ogg"));
        jump1 = Gdx.audio.newSound(Gdx.files.internal("data/jump1.ogg"));
        jump2 = Gdx.audio.newSound(Gdx.files.internal("data/jump2.ogg"));
        slide = Gdx.audio.newSound(Gdx.files.internal("data/slide.ogg"));
        collectFire = Gdx.audio.newSound(Gdx.files.internal("data/collectFire.ogg"));
        click = Gdx.audio.newSound(Gdx.files.internal("data/button.ogg"));
    }

    public void footstep(boolean right) {
        if(right){
            // Footsteps are quiet: 0.1 of soundVolume.
            playSound(footstep1, 0.1f);
        }else{
            playSound(footstep2, 0.1f);
        }
    }

    public void land(){
        playSound(land, 1f);
    }

    public void slide(){
        playSound(slide, 0.3f);
    }

    public void chime(int index) {
        // Indices outside 0 to 5 play nothing.
        switch (index) {
            case 0:
                playSound(chime0, 1f);
                break;
            case 1:
                playSound(chime1, 1f);
                break;
            case 2:
                playSound(chime2, 1f);
                break;
            case 3:
                playSound(chime3, 1f);
                break;
            case 4:
                playSound(chime4, 1f);
                break;
            case 5:
                playSound(chime5, 1f);
                break;
        }
    }

    public void finish(){
        playSound(chimeComplete, 1f);
    }

    public void death(){
        playSound(death, 0.5f);
    }

    public void jump(){
        // Picks one of the two jump clips with roughly even odds.
        if(Math.random() > 0.5){
            playSound(jump1, 1f);
        }else{
            playSound(jump2, 1f);
        }
    }

    // Volume and pitch rise with the impact speed
    public void hit(String type, float linVelWorld) {

        // A null type and any type other than "Diamond" both use the landing clip. Speeds of 1 or
        // less stay silent because the volume factor would be 0 or below. At speed 2, the volume
        // factor is 1 - 1/2 = 0.5 and the pitch is (1.5 - 0.5) / 1.5 ≈ 0.67. Both approach 1 as
        // speed grows, and this pitch replaces the 0.9 set in playSound.
        if(type == null){
            if(linVelWorld > 1){
                long id = playSound(land, 1f - (1f / linVelWorld));
                land.setPitch(id, (1.5f - (1f / linVelWorld)) / 1.5f);
            }
        }else if(type.equals("Diamond")){
            if(linVelWorld > 1){
                long id = playSound(diamondHit, 1f - (1f / linVelWorld));
                diamondHit.setPitch(id, (1.5f - (1f / linVelWorld)) / 1.5f);
            }
        }else{
            if(linVelWorld > 1){
                long id = playSound(land, 1f - (1f / linVelWorld));
                land.setPitch(id, (1.5f - (1f / linVelWorld)) / 1.5f);
            }
        }
    }

    public void magnet(boolean on) {

        if(on){
            // Starts the loop only if it is not already running, so calling this every frame while
            // on does not restart it.
            if(magnetId == -1){
                magnetId = 1;
                magnet.setLooping(true);
                magnet.setVolume(soundVolume);
                magnet.play();
            }
        }else{
            magnet.stop();
            magnetId = -1;
        }
    }

    public void rocket(boolean on) {

        if(on){
            if(rocketId == -1){
                rocketId = 1;
                rocket.setLooping(true);
                rocket.setVolume(soundVolume);
                rocket.play();
            }
        }else{
            // stop runs on every off call, but the cut-off sound plays only if the loop had been
            // running, so repeated off calls stay silent.
            rocket.stop();
            if(rocketId != -1) {
                playSound(rocketOff, 1f);
                rocketId = -1;
            }
        }
    }

    public void collectFire() {
        playSound(collectFire, 1);
    }

    public void click() {
        playSound(click, 1f);
    }

    public void playMusic() {

    }

    public void musicVolume(float volume) {
        if(music != null){
            music.setVolume(volume);
        }
    }

    public void setSoundVolume(float value) {
        // Stores a third of the given value, so 3 gives full volume and 1.5 gives 0.5. Loops
        // already playing keep their old volume.
        soundVolume = value / 3f;
    }

    /**
     * Returns the instance id so callers such as hit can adjust that one playback afterwards.
     * Every one-shot clip plays at pitch 0.9 unless a caller overrides it.
     */
    private long playSound(Sound sound, float volume) {
        long id = sound.play(soundVolume * volume);
        sound.setPitch(id, 0.9f);
        return id;
    }
}
