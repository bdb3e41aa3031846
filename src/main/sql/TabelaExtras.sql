-- Extras exercises (TabelaExtras.db, table Extras). The app only reads this table.
-- ex_id: "e" + number. poziom: level shown in the list.
-- ex_points: price in playing points (0 = free, labelled new; 1 = shows a price, granted on tap;
-- 2 or more = buy dialog).
PRAGMA user_version = 1;

CREATE TABLE Extras(
    id integer primary key autoincrement not null,
    ex_id varchar(8) not null,
    rud varchar(16) not null,
    notes_name varchar(16) not null,
    notes_val unsigned int not null,
    metr varchar(8) not null,
    schem varchar(256) not null,
    poziom unsigned int not null,
    ex_points unsigned int not null
);

INSERT INTO Extras (ex_id, rud, notes_name, notes_val, metr, schem, poziom, ex_points) VALUES
    ('e1', 'SSR',   '4',  4,  'm44', 'j4r j4l j4r j4l', 1, 0),
    ('e2', 'SSR4R', '4R', 4,  'm44', 'j4rl j4lr j4rl j4lr', 1, 0),
    ('e3', 'SSR4R', '4R', 4,  'm44', 'j4lr j4rl j4lr j4rl | j4rl j4rl j4lr j4lr', 2, 1),
    ('e4', 'SSR',   '8',  8,  'm44', 'j8r j8l j8r j8l j8r j8l j8r j8l', 2, 20),
    ('e5', 'SSR',   '16', 16, 'm44', 'j16r j16l j16r j16l j16r j16l j16r j16l | j16l j16r j16l j16r j16l j16r j16l j16r', 3, 50),
    ('e6', 'DSR',   '8',  8,  'm34', 'j8r j8r j8l j8l j8r j8r', 1, 0),
    ('e7', 'F',     '2',  2,  'm44', 'f2r f2l | f2l f2r', 1, 0);
