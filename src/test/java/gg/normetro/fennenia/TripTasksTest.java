package gg.normetro.fennenia;

import static gg.normetro.fennenia.Run.FEROX;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TripTasksTest
{
    private static final String AWAY = "localPlayer: {worldLocation: {x: 3222, y: 3218}}, ";
    private static final String HURT = "boosted: {HITPOINTS: 50}, ";
    private static final String SHARKS = "items: {385: {name: 'Shark'}}, config: {bankLoadout: {loadouts: [{inventory: [385, 385]}]}}, ";
    private static final String PORTAL = "objects: [{id: 26645, name: 'Portal', worldLocation: {x: 3136, y: 3631}}], ";
    private static final String RELLEKKA_TILE = "localPlayer: {worldLocation: {x: 2640, y: 3680}}, ";
    private static final String RELLEKKA = "mapRegions: [10553], " + RELLEKKA_TILE;

    @Test
    void opensTheClosedBankThenWithdrawsTheLoadoutNextTick()
    {
        Run run = new Run(FEROX + SHARKS + "bank: [{id: 385, quantity: 5}]").ticks(1);
        assertTrue(run.did("Opening bank", "open bank"));
        assertFalse(run.did("Using Bankloadout", ""));

        run.ticks(1);
        assertEquals(2, run.world.actions.stream().filter(line -> line.equals("Using Bankloadout: withdraw item 385 Shark")).count());
        assertEquals(2, run.world.inventory.size());
        run.ticks(1);
        assertFalse(run.plugin.isRunning());
    }

    @Test
    void opensTheBankOnlyInTheRestoreAreaAndOnlyWhenClosed()
    {
        Run outside = new Run("localPlayer: {worldLocation: {x: 3100, y: 3600}}, " + SHARKS).ticks(1);
        assertFalse(outside.did("Opening bank", ""));
        assertTrue(outside.did("Walking to bank", "walk to (3139, 3632, 0)"));

        Run open = new Run(FEROX + SHARKS + "bankOpen: true").ticks(1);
        assertFalse(open.did("Opening bank", ""));
        assertTrue(open.world.bankOpen);
    }

    @Test
    void runningFollowsTheLoadoutOnlyAtTheBankLocationInOrOutOfAnInstance()
    {
        assertFalse(new Run(FEROX + HURT).ticks(1).plugin.isRunning());
        assertTrue(new Run(AWAY + HURT).ticks(1).plugin.isRunning());
        assertTrue(new Run(FEROX + HURT + SHARKS).ticks(1).plugin.isRunning());

        String instance = "instanced: true, localPlayer: {worldLocation: {x: 1135, y: 630}}, ";
        assertFalse(new Run(instance + "templateOffset: {x: 2000, y: 3000}").ticks(1).plugin.isRunning());
        assertTrue(new Run(instance).ticks(1).plugin.isRunning());
    }

    @Test
    void walksToFeroxWhileRunningUnlessInTheBankRegionOrAHouseWithAJewelleryBox()
    {
        assertTrue(new Run(AWAY + HURT).ticks(1).did("Walking to bank", "walk to (3139, 3632, 0)"));
        assertFalse(new Run(AWAY + HURT).running(false).ticks(1).did("Walking to bank", ""));
        assertFalse(new Run("instanced: true, mapRegions: [8751], " + AWAY).ticks(1).did("Walking to bank", ""));
        assertFalse(new Run(AWAY + HURT + "inHouse: true, jewelryBox: {id: 29156, name: 'Jewellery box'}").ticks(1)
                .did("Walking to bank", ""));
    }

    @Test
    void entersThePortalToRestoreAndStaysOffItWhenFull()
    {
        Run run = new Run(FEROX + HURT + PORTAL).ticks(2);
        assertTrue(run.did("Entering portal", "interact object 26645 Portal"));
        assertFalse(run.did("Walking to bank", ""));

        Run full = new Run(FEROX + PORTAL).ticks(2);
        assertFalse(full.did("Entering portal", ""));
        assertFalse(full.plugin.isRunning());
        assertTrue(full.did("Traversing to Rel", "walk to (2200, 3056, 0)"));

        assertFalse(new Run(FEROX + HURT + PORTAL + SHARKS).ticks(2).did("Entering portal", ""));
    }

    @Test
    void teleportRellekaEntersZeroIntoAnOpenAmountPrompt()
    {
        assertTrue(new Run(AWAY + HURT + "enterInput: true").ticks(1).did("Teleporting to Relleka", "enter amount 0"));
        assertFalse(new Run(AWAY + HURT + "enterInput: true, bankOpen: true").ticks(1).did("Teleporting to Relleka", ""));
    }

    @Test
    void handlesTheHouseOnlyInsideWhileIdleAndNeedingTheBank()
    {
        String house = AWAY + SHARKS + "inHouse: true, ";
        String box = "jewelryBox: {id: 29156, name: 'Jewellery box'}, widgets: [{group: 590, child: 0}], ";
        assertTrue(new Run(house + "poolDrinkUseful: true").ticks(1).did("Handling house", "drink from pool"));
        assertTrue(new Run(house + box).ticks(1).did("Handling house", "type '3'"));
        assertFalse(new Run(house + "widgets: [{group: 590, child: 0}]").ticks(1).did("Handling house", ""));
        assertFalse(new Run(house + box + "localPlayer: {moving: true, worldLocation: {x: 3222, y: 3218}}").ticks(1).did("Handling house", ""));
        assertFalse(new Run(house.replace(SHARKS, "") + box).ticks(1).did("Handling house", ""));
        assertFalse(new Run(house.replace("inHouse: true, ", "") + box).ticks(1).did("Handling house", ""));
    }

    @Test
    void walksToTheBoatInRellekkaOnlyOffTheBankingTrip()
    {
        assertTrue(new Run(RELLEKKA).running(false).ticks(1).did("Boarding boat", "walk to (2640, 3694, 0)"));
        assertFalse(new Run(RELLEKKA).ticks(1).did("Boarding boat", ""));
        assertFalse(new Run(RELLEKKA + "instanced: true").running(false).ticks(1).did("Boarding boat", ""));
        Run stopped = new Run(RELLEKKA).running(false);
        stopped.plugin.setStopped(true);
        assertFalse(stopped.ticks(1).did("Boarding boat", ""));
    }

    @Test
    void walksToTheRocksToEnterTheFightOffTheBankingTrip()
    {
        String island = "mapRegions: [9023], localPlayer: {worldLocation: {x: 2272, y: 4060}}, ";
        assertTrue(new Run(island).running(false).ticks(1).did("Entering fight", "walk to (2272, 4049, 0)"));
        assertFalse(new Run(island).ticks(1).did("Entering fight", ""));
    }

    @Test
    void claimsDeathItemsOnlyOnceStopped()
    {
        String options = "dialogOptions: true, ";
        assertFalse(new Run(options).ticks(1).did("Claiming death items", ""));

        Run run = new Run(options);
        run.plugin.setStopped(true);
        assertTrue(run.ticks(1).did("Claiming death items", "choose dialog option 2"));

        Run dialog = new Run("dialogContinue: true");
        dialog.plugin.setStopped(true);
        assertFalse(dialog.ticks(1).plugin.isStopped());
    }

    @Test
    void travelsToRellekkaByItsFirstMeans()
    {
        String items = "items: {13132: {name: 'Lyre'}, 9789: {name: 'Cape'}, 8013: {name: 'Teleport to house'}}, ";
        assertTrue(new Run("mapRegions: [13130], " + items + "inventory: [{id: 13132}]").ticks(1).did("Traversing to Rel", "interact item 13132"));

        Run cape = new Run(AWAY + items + "inventory: [{id: 9789}]").ticks(1);
        assertTrue(cape.did("Traversing to Rel", "interact item 9789"));
        assertTrue(cape.did("Traversing to Rel", "type 6"));
        assertFalse(cape.plugin.isRunning());

        assertTrue(new Run(AWAY + items + "inventory: [{id: 8013}], houseLocation: 'RELLEKKA_POH_PORTAL'").ticks(1)
                .did("Traversing to Rel", "interact item 8013"));
        assertFalse(new Run(AWAY + items + "inventory: [{id: 8013}]").ticks(1).did("Traversing to Rel", "interact"));
    }

    @Test
    void rellekkaTravelWaitsNearTheDockForTheBankAndAtThePortal()
    {
        assertFalse(new Run("localPlayer: {worldLocation: {x: 2205, y: 3056}}").ticks(1).did("Traversing to Rel", ""));
        assertFalse(new Run(AWAY + SHARKS).ticks(1).did("Traversing to Rel", ""));
        assertFalse(new Run(RELLEKKA_TILE + HURT).ticks(1).did("Traversing to Rel", ""));
        assertTrue(new Run(RELLEKKA_TILE + HURT).running(false).ticks(1).did("Traversing to Rel", "walk to (2200, 3056, 0)"));

        Run portal = new Run(AWAY + HURT + PORTAL).ticks(1);
        assertTrue(portal.did("Traversing to Rel", "interact object 26645"));
        portal.world.actions.clear();
        assertFalse(portal.ticks(4).did("Traversing to Rel", ""));
        assertTrue(portal.ticks(1).did("Traversing to Rel", "interact object 26645"));
    }

    @Test
    void wearsTheLoadoutsGearOutsideTheFightOnly()
    {
        String gear = "items: {4170: {name: 'Slayer staff'}}, config: {bankLoadout: {loadouts: [{equipment: [4170]}]}}, inventory: [{id: 4170}], ";
        Run run = new Run(AWAY + gear).ticks(1);
        assertTrue(run.did("Equipping gear", "wear item 4170"));
        assertEquals(4170, run.world.equipment.get(0).getId());

        assertFalse(new Run(AWAY + gear + "instanced: true").ticks(1).did("Equipping gear", ""));
    }
}
